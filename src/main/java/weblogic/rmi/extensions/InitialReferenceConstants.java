package weblogic.rmi.extensions;

/**
 * Central place for initial object-id declarations.
 * Each ID is in the range [1, END_OF_INITIAL_REF_RANGE].
 */
public interface InitialReferenceConstants
{

	//Special settings:
	public final static int UNINITIALIZED_OBJECT_ID = -1;
  	/**
  	 * -1 and 0 lie outside [1, END_OF_INITIAL_REF_RANGE], so they never match an initial
  	 * reference.
  	 */
  	public final static int INVALID_OBJECT_ID = 0;

     public final static int BOOT_SERVICES_ID = 1;

	public final static int DGC_SERVER_ID = 2;

	public final static int JNDI_BOOTSTRAP_ID = 3;

    public final static int RMI_FACTORY_ID = 4;
    public final static int RMI_ACTIVATOR_ID = 5;

    public final static int RMI_DISPATCHER_ID = 6;

	//INVOKABLE TEST ID
    public final static int	TEST_INVOKABLE = 7;
	
	//COS Naming
	public final static int COS_NAMING_CONTEXT = 8;
	public final static int ROOT_NAMING_NODE_ID = 9;
	public final static int TRANSACTION_COORDINATOR = 10;
	public final static int SENDING_CONTEXT_RUNTIME = 11;
	
	public final static int SENDING_CONTEXT_CODEBASE = 12;

	public final static int REPLICATION_MANAGER_ID = 13;

	/**
	 * Ids 15 through 256 are unassigned but still inside the reserved initial range.
	 */
	public final static int RMI_SECURITY_SERVICE_ID = 14;


	//LAST MEMBER
	public final static int END_OF_INITIAL_REF_RANGE = 256;
}
