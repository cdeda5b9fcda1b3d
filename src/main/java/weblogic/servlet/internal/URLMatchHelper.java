/*
 * Holds one URL mapping entry (pattern, name and two match flags) with value equality over all
 * four fields, so entries can be compared or kept in hashed collections.
 */
package weblogic.servlet.internal;

class URLMatchHelper {
    String pattern;
    String name;
    boolean exact;
    boolean byExt;

    public boolean equals(Object o) {
        if(! (o instanceof URLMatchHelper)) return false;
        URLMatchHelper m = (URLMatchHelper) o;
        if(!pattern.equals(m.pattern) ||
            exact != m.exact ||
            !name.equals(m.name) ||
            byExt != m.byExt) {
                return false;
        }
        return true;
    }

    /**
     * Uses only pattern and name, so entries that equals accepts hash alike; both must be
     * non-null.
     */
    public int hashCode(){
        return pattern.hashCode()^name.hashCode();
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("[UMH: ");
        sb.append("name=").append(name);
        sb.append(" pattern=").append(pattern);
        sb.append(" exact=").append(exact);
        sb.append(" byExtension=").append(byExt).append("]");
        return sb.toString();
    }
}
