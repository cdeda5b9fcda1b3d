/*
 * Session pool that lets a servlet call a service directly with an HTTP request. The request
 * parameters are copied into a ServletDataSet and sent through the inherited call, and the reply
 * comes back as a ServletResult. The factory methods make the pool build data sets and results of
 * the servlet types.
 */
package bea.jolt.pool.servlet;

import bea.jolt.SecurityContext;
import bea.jolt.pool.ApplicationException;
import bea.jolt.pool.DataSet;
import bea.jolt.pool.Result;
import bea.jolt.pool.ServiceException;
import bea.jolt.pool.SessionPool;
import bea.jolt.pool.SessionPoolException;
import bea.jolt.pool.Transaction;
import bea.jolt.pool.TransactionException;
import bea.jolt.pool.UserInfo;

import javax.servlet.http.HttpServletRequest;

public class ServletSessionPool extends SessionPool 
{
    ServletSessionPool(
		String[] appaddrlist,
                String[] failoverlist,
		int minpoolsize, int maxpoolsize,
                UserInfo user,
		boolean dynamic,
                boolean securityContextEnabled,
                SecurityContext context) {

        super(appaddrlist,
		    failoverlist,
		    minpoolsize, maxpoolsize,
		    user,
		    dynamic,
                    securityContextEnabled,
                    context);
    }

    protected boolean useException() {
        return true;
    }

    public ServletResult call(String serv,
                                HttpServletRequest request)
        throws SessionPoolException,
               ApplicationException,
               ServiceException,
               TransactionException {
        // Sends the call outside any transaction.
        return call(serv, request, null);
    }

    public ServletResult call(String serv,
                                HttpServletRequest request,
                                Transaction trans)
        throws SessionPoolException,
               ApplicationException,
               ServiceException,
               TransactionException {

        ServletDataSet sds = new ServletDataSet(30);
        // A null request skips the import, so the service receives an empty data set.
        if (request != null) {
            sds.importRequest(request);
        }

        // The cast throws ClassCastException if the inherited call returns a Result that is not a
        // ServletResult.
        return (ServletResult) super.call(serv, sds, trans);
    }

    /**
     * Factory method for creating DataSets.
     */
    protected DataSet newDataSet(int capacity, boolean restrict) {
        return new ServletDataSet(capacity, restrict);
    }

    /**
     * Factory method for creating Results.
     */
    protected Result newResult(int capacity) {
        // Results built here are ServletResults, whose getStringValue hex-encodes byte arrays.
        return new ServletResult(capacity);
    }
}
