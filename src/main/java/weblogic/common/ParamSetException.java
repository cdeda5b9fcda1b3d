package weblogic.common;

/** Thrown by ParamSet and ParamValue for a missing parameter or a value of the wrong type. */
public class ParamSetException extends T3Exception {
    /**
     * The message says which parameter is at fault.
     */
    public ParamSetException(String msg) {
        super(msg);
    }
}
