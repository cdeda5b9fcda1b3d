package bea.jolt.pool;

/**
 *  A {@code ApplicationException} is thrown to report application error.
 *
 * @see "Jolt's JoltException class"
 */

public class ApplicationException extends RuntimeException
{
    /**
     * Stays null only when the constructor was given null, in which case getApplicationCode throws
     * NullPointerException.
     */
    private Result a_result;

    protected ApplicationException(Result r)
    {
	a_result = r;
    }

    /**
     * Returns a {@code Result} issued by an application service.
     *
     * @return operation result
     */
    public Result getResult()
    {
	return a_result;
    }

    /**
     * Returns a detailed error code returned from a Jolt service.
     *
     * @return error code
     */
    public int getApplicationCode()
    {
	return a_result.getApplicationCode();
    }
}
