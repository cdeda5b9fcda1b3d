/*
 * Combines several services, loaded by class name, into one ServerService that forwards each
 * lifecycle call to all of them. initialize and start go through the list in the given order,
 * while suspend and shutdown go in reverse, so the last service started is the first stopped. A
 * ServiceFailureException from one service ends the loop and leaves the services after it
 * uncalled.
 */
package weblogic.t3.srvr;

import weblogic.server.ServerService;
import weblogic.server.ServiceFailureException;

class ServerServiceList implements ServerService {

	private ServerService[] serviceList;

    /**
     * Each class is created by its no-arg constructor; any failure, such as a missing class or a
     * wrong type, throws AssertionError naming the class, so no partly built list is returned.
     */
    public ServerServiceList(String[] classNameList) {
    	serviceList = new ServerService[classNameList.length];
    	for(int i=0;i<classNameList.length;i++) {
    		try {
    			Class serviceClass = Class.forName(classNameList[i]);
    			Object service = serviceClass.newInstance();
    			try {
    				// The cast failure is caught here so the message can say the class does not
    				// implement ServerService.
    				serviceList[i] = (ServerService) service;
    			} catch (ClassCastException e2) {
    				throw new weblogic.utils.AssertionError("ServerService class "+classNameList[i]+" doesn't implement ServerService",e2);
    			}
    		} catch (ClassNotFoundException e) {
				throw new weblogic.utils.AssertionError("ServerService class "+classNameList[i]+" not found",e);
    		} catch (InstantiationException e) {
				throw new weblogic.utils.AssertionError("ServerService class "+classNameList[i]+" can't be instantiated",e);
    		} catch (IllegalAccessException e) {
				throw new weblogic.utils.AssertionError("ServerService class "+classNameList[i]+" doesn't hava public constructor",e);
    		}
    	}
    }

	public void initialize() throws ServiceFailureException {
		for(int i=0;i<serviceList.length;i++) {
			serviceList[i].initialize();
		}
	}

	public void start() throws ServiceFailureException {
		for(int i=0;i<serviceList.length;i++) {
			serviceList[i].start();
		}
	}

	public void suspend() throws ServiceFailureException {
		for(int i=serviceList.length-1;i>=0;i--) {
			serviceList[i].suspend();
		}
	}

	public void shutdown() {
		for(int i=serviceList.length-1;i>=0;i--) {
			serviceList[i].shutdown();
		}
	}
}
