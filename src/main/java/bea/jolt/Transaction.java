package bea.jolt;

/**
  * This class contains the API methods used to manage transactions.
  */ 
public abstract class Transaction
{
	abstract void begin() throws TransactionException;

	/**
	 * This method commits a transaction.
	 *  
	 * @exception  TransactionException
	 */ 
	public abstract void commit() throws TransactionException;

	/**
	 * This method rolls back a transaction.
	 *  
	 * @exception  TransactionException
	 */ 
	public abstract void rollback() throws TransactionException;

	abstract Session getSession();

	abstract int getTimeOut();

	abstract int[] getTransactionID();

	abstract void join(Request req, int status);

	abstract void remove(Request rep);

	abstract int[] suspend() throws TransactionException;

	abstract void resume() throws TransactionException;

	/**
	 * The package-private constructor keeps implementations inside bea.jolt. The package-private
	 * methods are meant for that package alone.
	 */
	Transaction()
	{
	}
}
