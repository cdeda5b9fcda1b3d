/*
 * Computes the transitive set of classes that a starting class depends on by reading class files
 * directly, without loading them. findDependencies reports the start name, seeds the stack with it
 * and calls run. run pops names, skips platform prefixes and classes already parsed, opens each
 * class through the delegate and parses it with findConstants. Parsing collects Class and UTF-8
 * constant pool entries, then reads field and method descriptors, and every new class name goes
 * through addClass, which queues it and reports it. The parsed-class table persists across
 * findDependencies calls, while the per-class tables are cleared for each class file.
 */
package weblogic.ejb.internal.depend;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Stack;

import weblogic.utils.UnsyncHashtable;

    /** Start off by executing method run after findDependency()
     */
public class ClosedSet implements Runnable {
    /**
     * Supplies class file streams and receives each dependency name and any failure that ends the
     * walk.
     */
    ClosedSetInterface      delegate;
    protected static boolean verbose=false;

    /**
     * Names still to be parsed: addClass pushes them and run pops them.
     */
    protected Stack      refs = new Stack();
    /**
     * Names of classes whose files were fully parsed, never cleared, so a later findDependencies
     * call neither reparses nor re-reports them.
     */
    protected UnsyncHashtable got  = new UnsyncHashtable();
    /**
     * Internal slash-separated name of the class being parsed, taken from its this_class entry.
     */
    protected String className;

    /**
     * Maps the constant pool index of each Class entry to the index of the UTF-8 entry holding its
     * name; rebuilt for each class file.
     */
    UnsyncHashtable classRefs;
    UnsyncHashtable utf8Strings = new UnsyncHashtable();

    /**
     * Constant pool tag values defined by the JVM class file format.
     */
    public static final int CONSTANT_Class = 7;
    public static final int CONSTANT_Fieldref = 9;
    public static final int CONSTANT_Methodref = 10;
    public static final int CONSTANT_InterfaceMethodref = 11;
    public static final int CONSTANT_String = 8;
    public static final int CONSTANT_Integer = 3;
    public static final int CONSTANT_Float = 4;
    public static final int CONSTANT_Long = 5;
    public static final int CONSTANT_Double = 6;
    public static final int CONSTANT_NameAndType = 12;
    public static final int CONSTANT_Utf8 = 1;


    public ClosedSet(ClosedSetInterface delegate) {
        this.delegate = delegate;
        classRefs = new UnsyncHashtable();
        utf8Strings = new UnsyncHashtable();
    }

    /**
     * The start name is reported before anything is read, even if it is later skipped or cannot be
     * opened; run pops before checking size, so it needs this seeded stack.
     */
    public void findDependencies(String name) {
        delegate.foundDependency(name);
        refs = new Stack();
        refs.push(name);
        run();
        refs = null;
    }

    protected boolean skipClass(String cls) {
        // Names may arrive dotted or slash-separated, e.g. "java.util.List" becomes
        // "java/util/List" and is skipped, as is an empty name.
        cls = cls.replace('.','/');

        if (cls.length() == 0 ||
            cls.startsWith("java/") ||
            cls.startsWith("javax/") ||
            cls.startsWith("COM/") ||
            cls.startsWith("sun/") ||
            cls.startsWith("com/sun/java/swing") ||
            cls.startsWith("weblogic/")) {
            return true;
        }
        return false;
    }

    public void run() {
        String ref;
        InputStream in;

        try {
            // A continue in this do-while jumps to the size check, so a skipped name still lets
            // the loop end when the stack is empty.
            do {
                ref = (String) refs.pop();
                if (skipClass(ref)) {
                    continue;
                }

                if (got.get(ref) != null) {
                    continue;
                }
                in = delegate.openClassStream(ref);

                // A null stream drops the name without recording it in got.
                if (in == null) {
                    continue;
                }
                DataInputStream din = new DataInputStream(in);

                findConstants(din);
            } while (refs.size() != 0) ;
        } catch (Throwable E) {
            // Any failure, including the Error raised for a malformed pool, ends the whole walk
            // and leaves remaining names unprocessed.
            delegate.exitHook(E);
        }
    }


    void findConstants(DataInputStream in) throws IOException {
        int tag;

        // Pool indices are local to one class file, so tables from the previous class must not
        // leak into this one.
        classRefs.clear();
        utf8Strings.clear();

        // Consumes the 4-byte magic plus the 2-byte minor and 2-byte major version.
        in.readLong();                        // magic number and version

        int cpCount = in.readUnsignedShort();

        Object index;

        // Pool indices start at 1 and the count is one more than the highest index, e.g. a count
        // of 5 covers indices 1 to 4.
        for (int i = 1; i<cpCount; i++) {
            tag = in.read();

            if (tag == -1) throw new EOFException();

            switch (tag) {
            case CONSTANT_Class:
                index = new Integer(in.readUnsignedShort());
                classRefs.put(new Integer(i), index);
                break;
            case CONSTANT_Methodref:
            case CONSTANT_Fieldref:
            case CONSTANT_InterfaceMethodref:
            case CONSTANT_Integer :
            case CONSTANT_Float:
            case CONSTANT_NameAndType:

                // Each of these tags carries exactly four bytes: two 2-byte indices or one 4-byte
                // value.
                in.readInt();
                break;
            case CONSTANT_Long :
            case CONSTANT_Double :
                // Long and Double entries occupy two pool slots, so a long at index 3 makes the
                // next entry index 5.
                i++;
                in.readLong();
                break;

            case CONSTANT_String :
                in.readUnsignedShort();
                break;

            case CONSTANT_Utf8 :
                // readUTF reads a 2-byte length followed by modified UTF-8, the encoding class
                // files use for these entries.
                java.lang.String utf8 = in.readUTF();
                utf8Strings.put(new Integer(i), utf8);
                break;

            default:
                throw new Error("unrecognized tag type in constant pool: "+ tag);
            }
        }

        // Access flags
        in.readUnsignedShort();
        // this_class is the index of a Class entry, resolved through classRefs to its name index
        // and then through utf8Strings to the name.
        int thisClass = in.readUnsignedShort();
        if ((index = classRefs.get(new Integer(thisClass))) == null) {
            throw new Error("no class String found at off set: " + thisClass);
        }

        if ((this.className = (String) utf8Strings.get(index)) == null) {
            throw new Error("no class String found at off set: " + index);
        }

        // Superclass
        in.readUnsignedShort();

        // Interfaces
        int ifaceCount = in.readUnsignedShort();
        // Interfaces and the superclass are also Class entries in the pool, so they are picked up
        // by the loop below without reading these indices.
        in.skip(2*ifaceCount);

        handleFields(in);
        handleMethods(in);

        // Every Class entry is visited, including this class itself, which addClass filters out.
        Enumeration classEnum = classRefs.elements();
        while (classEnum.hasMoreElements()) {
            Object iCurrentIndex = classEnum.nextElement();
            String className;

            if ((className = (String) utf8Strings.get(iCurrentIndex)) == null) {
                throw new Error("no class String found at off set: " + iCurrentIndex);
            }

            // arrays of primitives will be ignored below.
            if (className.charAt(0) == '[') {
                String clsName = getClassFromFieldType(className);
                if (clsName != null) {
                    addClass(clsName);
                }
                continue;
            }

            addClass(className);
        }

        // Recorded only after the whole file parsed, so a class that failed midway is not marked
        // as done.
        got.put(this.className, this.className);
    }

    /**
     * Adds the class of each object-typed field descriptor; attribute bodies are skipped using
     * their 4-byte lengths.
     */
    private void handleFields(DataInputStream in)
        throws IOException {
        int fieldCount = in.readUnsignedShort();

        for (int i = 0; i < fieldCount; i++) {

            String cls;
            // Consumes two 2-byte values at once.
            in.readInt();                     // access flags and name index
            int descriptorIndex = in.readUnsignedShort();

            int attrCount = in.readUnsignedShort();
            for (int j=0; j < attrCount; j++) {
                in.readUnsignedShort();
                int aCount = in.readInt();
                in.skip(aCount);
            }
            cls = (String) utf8Strings.get(new Integer(descriptorIndex));
            cls = getClassFromFieldType(cls);
            if (cls != null) {
                addClass(cls);
            }
        }
    }

    private void handleMethods(DataInputStream in)
        throws IOException {
        int methodCount = in.readUnsignedShort();

        for (int i = 0; i < methodCount; i++) {
            String cls;
            in.readInt();                     // access flags and name index
            int descriptorIndex = in.readUnsignedShort();

            int attrCount = in.readUnsignedShort();
            for (int j=0; j < attrCount; j++) {
                in.readUnsignedShort();
                int aCount = in.readInt();
                in.skip(aCount);
            }
            cls = (String) utf8Strings.get(new Integer(descriptorIndex));
            handleMethodDescriptor(cls);
        }
    }

    /**
     * For "(ILa/B;[Lc/D;)Le/F;" the parameter text is cut at each ';' and the text after the
     * piece's first 'L' is taken: "ILa/B" gives "a/B", "[Lc/D" gives "c/D"; the return "Le/F;"
     * gives "e/F", while a primitive or void return has no 'L' and adds nothing.
     */
    private void handleMethodDescriptor(String methodDescriptor) {
        int index;
        String pClasses;
        String rClass;

        if (methodDescriptor.charAt(0) != '(') {
            return;
        }
        index = methodDescriptor.indexOf(')');
        if (index == -1) {
            return;
        }

        rClass      = methodDescriptor.substring(index+1);
        pClasses    = methodDescriptor.substring(1, index);

        while ((index = pClasses.indexOf(';')) != -1) {
            String className;
            int st;

            String astmp = pClasses.substring(0, index);
            st = astmp.indexOf('L');

            className = astmp.substring(st+1, index);
            addClass(className);
            pClasses  = pClasses.substring(index+1);
        }

        int st,end;
        st = rClass.indexOf("L");
        if (st != -1) {
            end = rClass.indexOf(";");
            if (end == -1) return;
            rClass = rClass.substring(st+1,end);
            addClass(rClass);
        }
    }

    /**
     * Skips leading '[' characters, then requires 'L' and returns the text up to the first ';',
     * e.g. "Ljava/lang/String;" gives "java/lang/String"; primitive types such as "I" give null.
     */
    private String getClassFromFieldType(String cls) {
        char ch;
        int i;
        int index;

        for (i=0; cls.charAt(i) == '['; i++);

        ch = cls.charAt(i++);
        if (ch == 'L') {
            if ( (index = cls.indexOf(';')) == -1) return null;
            else {
                cls = cls.substring(i,index);
                return cls;
            }
        }
        return null;
    }

    /**
     * Each name is queued and reported at most once: platform prefixes, the class being parsed,
     * names already queued and names already parsed are ignored.
     */
    private void addClass(String ref) {
        if (skipClass(ref) ||
            className.equals(ref) ||
            refs.contains(ref) ||
            got.get(ref) != null) {
            return;
        }
        refs.push(ref);
        delegate.foundDependency(ref);
    }

}
