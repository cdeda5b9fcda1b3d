package bea.jolt;

/** The service ran but reported an application failure (error 11); carries its application code. */
public class ApplicationException extends ServiceException {
    private int appCode;

    public ApplicationException(int appCode, Object obj, String msg) {
        // The error number is always 11; the service's own code is kept apart in appCode.
        super(11, obj, msg, null);
        this.appCode = appCode;
    }

    public int getApplicationCode() {
        return appCode;
    }
}
