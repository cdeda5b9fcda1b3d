package weblogic.rmi.extensions;

import weblogic.kernel.Kernel;
import weblogic.rmi.RemoteException;

/**
 * SysRequestDispatcher is a BasicRequestDispatcher subclass. It allows user to
 * to process the remote request using the system execute thread manager.
 */
public class SysRequestDispatcher extends BasicRequestDispatcher {


	/**
	 * Creates an instance of the dispatcher with the given option.
	 * @param adapt The dispatcher option
	 */
	protected SysRequestDispatcher(int adapt) {
		super(adapt);
		// Each constructor sets executer after super, overriding any value the superclass
		// constructor set, so requests run on the system execute thread manager.
		executer = Kernel.getSysExecuteThreadManager();
	}

	public SysRequestDispatcher(Object objRef) throws RemoteException {
		super(objRef);
		executer = Kernel.getSysExecuteThreadManager();
	}

	public SysRequestDispatcher(int adapt, Object objRef) throws RemoteException {
		super(adapt, objRef);
		executer = Kernel.getSysExecuteThreadManager();
	}
}
