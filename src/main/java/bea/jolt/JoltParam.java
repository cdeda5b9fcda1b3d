package bea.jolt;

/**
 * One parameter of a definition: name, field id (its top 7 bits are the type, see SBuffer),
 * access (1 output, 2 input, 3 both), maximum occurrences (0 unbounded) and maximum length.
 * A copy with p_findex set stands for one fixed occurrence of the parameter ("NAME[2]").
 */
public class JoltParam {
    String p_name;
    int p_fid;
    /**
     * 0 on the parameters of a definition; set only on copies made by occurrence.
     */
    int p_findex;
    int p_access;
    int p_maxocc;
    int p_maxlen;
    JoltParam p_nextParam;

    JoltParam(String name, int fid, int access, int maxocc, int maxlen) {
        p_name = name;
        p_fid = fid;
        p_access = access;
        p_maxocc = maxocc;
        p_maxlen = maxlen;
    }

    /** A parameter standing for occurrence index of this one. */
    JoltParam occurrence(int index) {
        // The copy has no p_nextParam, so it is not part of the definition's list.
        JoltParam p = new JoltParam(p_name, p_fid, p_access, p_maxocc, p_maxlen);
        p.p_findex = index;
        return p;
    }

    public String getName() {
        return p_name;
    }

    /** 0 short, 1 int, 2 char, 3 float, 4 double, 5 string, 6 carray. */
    public int getType() {
        // The top 7 bits of the field id, with the same codes as JoltDefinition.TYPES.
        return SBuffer.TYPE(p_fid);
    }

    /** Bit 1: output, bit 2: input. */
    public int accessType() {
        return p_access;
    }

    public int getMaxOccurrence() {
        return p_maxocc;
    }

    public int getMaxLength() {
        return p_maxlen;
    }

    public String toString() {
        return p_name;
    }
}
