package bea.jolt;

import java.util.Enumeration;

/**
 * A repository definition, built from the text the repository sends:
 * <pre>
 *   REP/NAME:ve=VERSION:ex=EXPORT:pa=PNAME,TYPE,ACCESS,MAXOCC,MAXLEN:pa=...:
 * </pre>
 * TYPE is short, integer, char, float, double, string or carray; ACCESS is in, out or inout;
 * MAXOCC 0 means unbounded. ex=0 marks an administrative definition. Parameter n (from 1) has the
 * field id (TYPE << 25) | n, which is how its values travel.
 */
public class JoltDefinition implements Definition {
    /**
     * The index is the type code: "string" is 5, so its parameters get ids (5 << 25) | n.
     */
    static final String[] TYPES = {"short", "integer", "char", "float", "double", "string", "carray"};
    /**
     * The index is the access mask (1 out, 2 in, 3 inout). Index 0 is rejected when parsing.
     */
    static final String[] ACCESS = {"", "out", "in", "inout"};

    private String d_key;
    private String d_name;
    private int d_version = 1;
    private int d_export = 1;
    private JoltParam d_first;
    private int d_nparams;

    public JoltDefinition(String def) {
        // Empty pieces are dropped, so an empty or all-colon text has no tok[0] and fails with
        // ArrayIndexOutOfBoundsException.
        String[] tok = split(def, ':');
        d_key = tok[0];
        // The name is the text after the first '/', or the whole key when there is none.
        d_name = d_key.substring(d_key.indexOf('/') + 1);
        JoltParam last = null;
        // Unknown entries are skipped. A non-numeric ve= or ex= throws NumberFormatException.
        for (int i = 1; i < tok.length; i++) {
            String t = tok[i];
            if (t.startsWith("ve=")) {
                d_version = Integer.parseInt(t.substring(3));
            } else if (t.startsWith("ex=")) {
                d_export = Integer.parseInt(t.substring(3));
            } else if (t.startsWith("pa=")) {
                String[] f = split(t.substring(3), ',');
                // Fields after the fifth are ignored. Empty fields vanish in split, so "X,,in,1,0"
                // has four fields and is rejected.
                if (f.length < 5)
                    throw new IllegalArgumentException("bad parameter in definition " + d_key + ": " + t);
                int type = indexOf(TYPES, f[1]), access = indexOf(ACCESS, f[2]);
                if (type < 0 || access < 1)
                    throw new IllegalArgumentException("bad parameter in definition " + d_key + ": " + t);
                // Numbered in order from 1: a third parameter of type double gets (4 << 25) | 3 =
                // 0x08000003.
                JoltParam p = new JoltParam(f[0], (type << 25) | (d_nparams + 1), access,
                    Integer.parseInt(f[3]), Integer.parseInt(f[4]));
                if (last == null) d_first = p; else last.p_nextParam = p;
                last = p;
                d_nparams++;
            }
        }
    }

    public String getName() {
        return d_name;
    }

    public int getVersion() {
        return d_version;
    }

    /** False for administrative definitions (ex=0). */
    public boolean isExported() {
        return d_export != 0;
    }

    public int numParams() {
        return d_nparams;
    }

    public Enumeration getParams() {
        return new ParamEnumeration(d_first);
    }

    /** The parameter of that name, or null. */
    public JoltParam getParam(String name) {
        // With duplicate names, the first one wins.
        for (JoltParam p = d_first; p != null; p = p.p_nextParam)
            if (p.p_name.equals(name))
                return p;
        return null;
    }

    /** Name of the parameter with that field id, or null. */
    String id2name(int fid) {
        for (JoltParam p = d_first; p != null; p = p.p_nextParam)
            if (p.p_fid == fid)
                return p.p_name;
        return null;
    }

    void name2p(String name, int mode, JoltParam[] p) {
        name2p(name, mode, -1, p);
    }

    /**
     * Resolves name into p[1], the parameter, and p[0], the same parameter or, for "NAME[i]", a
     * copy fixed to occurrence i. mode is the access needed (1 read output, 2 write input, 0 none);
     * type, unless -1, must be the parameter's type.
     */
    void name2p(String name, int mode, int type, JoltParam[] p) {
        String base = name;
        int index = -1;
        int lb = name.indexOf('[');
        // lb > 0, so a name starting with '[' is looked up whole. "NAME[]" or "NAME[x]" ends in
        // NoSuchFieldError.
        if (lb > 0 && name.endsWith("]")) {
            base = name.substring(0, lb);
            try {
                index = Integer.parseInt(name.substring(lb + 1, name.length() - 1));
            } catch (NumberFormatException e) {
                throw new NoSuchFieldError(name);
            }
            if (index < 0)
                throw new NoSuchFieldError(name);
        }
        JoltParam par = getParam(base);
        if (par == null)
            throw new NoSuchFieldError(name);
        // Mode 0 always passes; mode 3 needs an inout parameter. Errors, not exceptions, are
        // thrown here.
        if ((par.p_access & mode) != mode)
            throw new IllegalAccessError(name);
        if (type >= 0 && par.getType() != type)
            throw new IllegalArgumentException(name + " is " + TYPES[par.getType()] + ", not " + TYPES[type]);
        p[1] = par;
        // The index is not checked against p_maxocc here.
        p[0] = index < 0 ? par : par.occurrence(index);
    }

    public String toString() {
        // Writes the same text form back. ve and ex always appear; skipped entries do not.
        StringBuffer sb = new StringBuffer(d_key).append(":ve=").append(d_version).append(":ex=").append(d_export).append(':');
        for (JoltParam p = d_first; p != null; p = p.p_nextParam)
            sb.append("pa=").append(p.p_name).append(',').append(TYPES[p.getType()]).append(',')
                .append(ACCESS[p.p_access]).append(',').append(p.p_maxocc).append(',').append(p.p_maxlen).append(':');
        return sb.toString();
    }

    private static int indexOf(String[] a, String s) {
        for (int i = 0; i < a.length; i++)
            if (a[i].equals(s))
                return i;
        return -1;
    }

    private static String[] split(String s, char c) {
        java.util.Vector v = new java.util.Vector();
        int from = 0, at;
        while ((at = s.indexOf(c, from)) >= 0) {
            if (at > from) v.addElement(s.substring(from, at));
            from = at + 1;
        }
        if (from < s.length()) v.addElement(s.substring(from));
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }
}
