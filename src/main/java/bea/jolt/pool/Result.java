package bea.jolt.pool;

/**
 * The outcome of a pool call: the output fields (one Vector of values per field name, read with
 * getValue) and, on failure, the error: errtype 1 application error, 2 system error.
 */
public class Result extends DataSet {
    /** 0 none, 1 application error, 2 system error. */
    int errtype;
    int errno;
    String errmsg;
    int detailErrno;
    String detailErrmsg;
    int applicationCode;

    protected Result(int capacity) {
        super(capacity);
    }

    /** The code the service returned with its reply (also on an application error). */
    public int getApplicationCode() {
        return applicationCode;
    }
}
