package weblogic.servlet.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.common.internal.ThreadStorage;
import weblogic.logging.LogOutputStream;
import weblogic.security.X509;
import weblogic.security.acl.AclImpl;
import weblogic.security.acl.PermissionImpl;
import weblogic.security.acl.User;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.Security;
import weblogic.security.audit.Audit;
import weblogic.servlet.internal.dd.LoginDescriptor;
import weblogic.servlet.internal.dd.SecurityConstraint;
import weblogic.servlet.internal.session.SessionData;
import weblogic.t3.srvr.HttpServer;
import weblogic.t3.srvr.T3Srvr;

/**
 * WebApp servlet context.
 */
public class WebAppServletContext extends ServletContextImpl {

    /**
     * Request attribute set to 1 after a j_security_check redirect. postAuthentication then skips
     * the filter include once and removes the attribute.
     */
    private final static String REQUEST_NO_AUTHFILTER = "weblogic.auth.filter.false";

	// Authentication/Authorization RD from the web-app
	private RequestDispatcherImpl authFilterRD;
    /**
     * Constructor.
     * @param name The context name.
     * @param refreshable Whether the context is refreshable.
     * @param checkInterval The check interval.
     * @param realmName The realm name.
     */
    public WebAppServletContext(String name, boolean refreshable, int checkInterval, String realmName) {
	super(name, refreshable, checkInterval, realmName);
        // auditName names both the log stream and the ACL used by auditPerm.
        auditName = new StringBuffer().append("WebAppServletContext-").
            append(getName()).toString();
        log = new LogOutputStream(auditName);
    }


    /**
     * Check if the stub served is not secure or the connection is secure. Otherwise
     * Check if authenticated user has permission to access the stub.
     * @param stub The Servlet stub.
     * @param req The servlet request.
     * @param rsp The servlet response.
     * @return <CODE>true</CODE> if allowed.
     */
    boolean checkA(ServletStubImpl stub, ServletRequestImpl req, HttpServletResponse rsp) throws IOException {
	// Order: run the auth filter, decide whether web-app security applies, then find the user in
	// the server table, then in the session, verify it, and check permission by auth method. The
	// login/error page and role-less constraint exits return true without calling
	// postAuthentication.
	HttpSession session = null;
	boolean useWebAppSecurity = false;
	boolean pass_authentication = false;

	int waAuthMethod = -1; // not known yet
	SecurityConstraint waSecConstraint = null;
	LoginDescriptor waLoginDescriptor = null;

	//
	// Run the auth filter, if any, before authentication
	//
	preAuthentication(req, rsp); 


	if (webAppSecurity != null) {
	    //
	    // Now deal with Web-app supplied security-constraints and method
	    //
	    waSecConstraint = webAppSecurity.getConstraint(req);
	    if (waSecConstraint != null)
		useWebAppSecurity = true;
	    waLoginDescriptor = webAppSecurity.getLoginConfig();
	    // A j_security_check request is always routed through web-app security, even with no
	    // constraint, so the form login can be processed.
	    if (req.getUnescapedRequestURI().endsWith("/j_security_check"))
		useWebAppSecurity = true;
	}

	if (!useWebAppSecurity) {
	    // No web-app security constraint applies to this request,
	    // so access is allowed.

		//
		// Mark the user authenticated as active.
		//
	    session = req.getSession(false);    // don't really want to create it
		if (session != null) {
			// NO auth constraint; form auth and session exist
			if (waLoginDescriptor != null) {
				waAuthMethod = waLoginDescriptor.getAuthMethod();
				if (waAuthMethod == 3) {
					// On the form error page, expose the saved target URL
					//  as a request attribute
					String gohere = "/" + getName() + waLoginDescriptor.getErrorPage();
					// With context "shop" and error page "/err.jsp", gohere is "/shop/err.jsp".
					if ( req.getUnescapedRequestURI().equals(gohere) ) {
						Object url = null;
						if (null != (url= session.getAttribute("_wl_formauth_url"))) {
						    req.setAttribute("weblogic.formauth.targetURL", url );
						}
					}
				}
			}
	// With no constraint, a user already known for this session is still attached to the thread;
	// this happens only when a session exists.
	AuthenticatedUser muser = ServletContextImpl.
			checkAuthenticate(null,null, req, session, verbose, log, auditName, null);
	if (muser != null)
	    ThreadStorage.current().setUser(muser);
		}
		if (verbose) log.debug("Check access passed for " + req.getRequestURI());
		return postAuthentication(req, rsp, waAuthMethod, true);
	}
	else {
	    // auth constraint found
	    if (waSecConstraint != null) {
			// On a failed transport check the client gets 401 and the filter is told of the
			// failure before returning.
			if (!webAppSecurity.checkTransport(waSecConstraint, req)) {
		    	rsp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Need SSL connection to access this resource.");
				postAuthentication(req, rsp, waAuthMethod, false);
		    	return false;
			}
			// A constraint with no role lets any request through, except j_security_check, which
			// must still be processed.
			if (!waSecConstraint.hasRoleConstraint())
				pass_authentication = true;
	    }

	    // Web-app specifies a login and error page, then allow access to these
	    // 	even if the user doesn't have permissions on that pattern.
	    if (waLoginDescriptor != null) {
			waAuthMethod = waLoginDescriptor.getAuthMethod();
			if (waAuthMethod == 3) {
			    String unesc_pi = req.getUnescapedRequestURI();
	    	    String contextPath = "/" + getName();
		    	// Login and error pages must be reachable without permission, or form login could
		    	// never render. This path runs no second filter include and writes no audit
		    	// record.
		    	if ((unesc_pi.equals(contextPath + waLoginDescriptor.getLoginPage())) ||
			(unesc_pi.equals(contextPath + waLoginDescriptor.getErrorPage()))) {
				if (verbose)
					log("Checking Access: Login or Error page, returning true");
				return true;
			    }
			}
	    }

	    String unesc_url = req.getUnescapedRequestURI();
	    if (!unesc_url.endsWith("/j_security_check") && pass_authentication)
		return true;
	}

	AuthenticatedUser muser;
	// 	Here we Check the Servlet Engine's concept of this user
	//	that is, a non-null muser indicates an auth token

	session = req.getSession(false);
	muser = null;
	HttpServer server = T3Srvr.getT3Srvr().httpServer();
	// The server table is keyed by the requested session id. The session attribute fallback
	// restores the table under the session's internal id, and a table hit is copied into the
	// session, keeping both in step.
	muser = server.getAuthUser(req.getRequestedSessionId());

	// Fall back to the user stored in the session
	if (session != null) {
	    if (muser == null) { 
			muser = (AuthenticatedUser) session.getAttribute("_wl_authuser_");
			if (muser != null) {
				// restore the muser in the AuthUser hashtable
				server.setAuthUser(((SessionData) session).getInternalId(), muser);
		    }
	    }
	    else  // make sure the session has instance var
		session.putValue("_wl_authuser_", muser);
	}

	// Check permissions on token
	if (muser != null) {
	    // A SecurityException drops the user, as a failed cookie check does. Either way
	    // removeAuthUser clears the table entry and the session copy.
	    try {
		// Already authenticated; verify the stored user again.
		muser = Security.verify(muser);
	    }
	    catch (SecurityException se) {
		muser = null;
	    }
	    // Avoid session stealing by checking a client cookie
	    if (muser != null) {
		if (!ServletContextImpl.checkAuthCookie(req, session)) {
		    muser = null;  // specifically not a an exception
		}
	    }
	    if (muser == null)
		ServletContextImpl.removeAuthUser(req.getRequestedSessionId(), session);
	}

	// With no user, checkUserPerm still runs with null so the chosen method can send a login page,
	// challenge or error.
	if (muser != null) {
	    if (checkUserPerm(stub, req, rsp, waAuthMethod, waSecConstraint, waLoginDescriptor, muser) == true) {
		ThreadStorage.current().setUser(muser);
		req.setAttribute("weblogic.httpd.user", muser.getName());
		if (verbose) log.debug(muser + " was already logged in and has permission to execute this webapp on " +
		    req.getRequestURI());
		if (session != null) {
		    session.removeAttribute("_wl_formauth_immediate");
		}
	        return postAuthentication(req, rsp, waAuthMethod, true);
	    }
	    else {
	    	postAuthentication(req, rsp, waAuthMethod, false);
		    return false;
		}
	}
	else
	    return postAuthentication(req, rsp, waAuthMethod, checkUserPerm(stub, req, rsp, waAuthMethod, waSecConstraint, waLoginDescriptor, null));
    }


    private boolean checkUserPerm(ServletStubImpl stub, ServletRequestImpl req, HttpServletResponse rsp,
		 int waAuthMethod, SecurityConstraint waSecConstraint, LoginDescriptor waLoginDescriptor, AuthenticatedUser muser) throws IOException {

	// 3 goes to checkAForm, 4 to checkACert. Any other value, including -1 when no login config
	// exists, checks the stub's ACL through checkABasic.
	if (waAuthMethod == 3) {
	    return checkAForm(req, rsp, waSecConstraint, waLoginDescriptor, muser);
	}
	else if (waAuthMethod == 4) {
	    return checkACert(req, rsp, waSecConstraint, waLoginDescriptor, muser);
	}
	else {
	    // both BASIC and NONE
	    String aclName = stub.getAclName();
	    return checkABasic(aclName, waSecConstraint, req, rsp);
	}
    }

    /**
     * Always creates a session. A missing chain, failed authentication and failed permission all
     * end in the same 401.
     */
    private boolean checkACert(HttpServletRequest req, HttpServletResponse rsp,
		    SecurityConstraint waSecConstraint, LoginDescriptor waLoginDescriptor, AuthenticatedUser muser)
		    throws IOException {

	// get a user session
	HttpSession session = req.getSession(true);

	X509[] chain = (X509[]) req.getAttribute("javax.net.ssl.peer_certificates");
	if (chain != null && chain.length > 0) {
	    muser = ServletContextImpl.checkAuthenticate(null,null,(ServletRequestImpl) req, session, verbose, log, auditName, chain);
	    if (muser != null && checkPerm(muser, null, waSecConstraint)) {
		ThreadStorage.current().pushUser(muser);
		return true;
	    }
	}
	logError("Certificate based authentication failed.  Incorrect or missing client certificate.");
	rsp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Certificate based authentication failed.  Incorrect or missing client certificate.");
	return false;
    }

    /**
     * Do authentication and check permission.
     * If it is a call to j_security_check, get the username and password from the
     * form and authenticate them. On success, redirect to the original url stored
     * in _wl_formauth_url (or to the context path if none is stored); on failure,
     * send the error page.
     * Otherwise, if the user is logged in and has proper permission, allow the request.
     * If the user is logged in but does not have proper permission, send the error
     * page right after a login, else the login page.
     * If no user is logged in, send the login page.
     * @param req The request object.
     * @param rsp The response object.
     * @param waSecConstraint The security constraint for this servlet context.
     * @param waLoginDescriptor The login web-app information for this servlet context.
     * @param muser The authenticated user, or null.
     * @return true if the user has permission and allowed to execute the original URL.
     */
    private boolean checkAForm(ServletRequestImpl req, HttpServletResponse rsp,
		    SecurityConstraint waSecConstraint, LoginDescriptor waLoginDescriptor, AuthenticatedUser muser)
		    throws IOException {

	// get a user session
	HttpSession session = req.getSession(true);
	
	String unesURL = req.getUnescapedRequestURI();
	if (unesURL.endsWith("j_security_check")) {
	    String username = null;
	    String password = null;
	    // Any earlier login for this session is cleared first, so a failed attempt leaves no user
	    // behind.
	    ServletContextImpl.removeAuthUser(((SessionData)session).getInternalId(), session);
	    username = (String) req.getParameter("j_username");
	    password = (String) req.getParameter("j_password");
	    if (username != null && password != null) {
		String targetURL = null;
		// Authenticate with the Login Form Fields
		X509[] chain = (X509[]) req.getAttribute("javax.net.ssl.peer_certificates");
		// A client certificate chain, if present, is passed along with the form fields.
		muser = ServletContextImpl.checkAuthenticate(username,password,req, req.getSession(false), verbose, log, auditName, chain);
		if (muser == null) {
		    try {
			webAppSecurity.sendErrorPage(req, rsp);
		    } 
		    catch(ServletException se) { /* ignore */ }
		    return false;
		}
		else {
		    // _wl_formauth_url includes Query String
		    targetURL = (String) session.getAttribute("_wl_formauth_url");
		    ServletContextImpl.storeAuthUser(req, muser);
		    String method = (String) session.getAttribute("_wl_formauth_method_");
		    if (targetURL == null)  {
			targetURL = req.getUnescapedRequestURI();
			// "/shop/j_security_check" redirects to "/shop/". Returning false stops the current
			// request, and the marker keeps postAuthentication from running the filter on this
			// redirect.
			String contextPath = targetURL.substring(0, targetURL.lastIndexOf('/')+1);
			req.setRedirected(true);
			rsp.sendRedirect(rsp.encodeRedirectURL(contextPath));
			req.setAttribute(REQUEST_NO_AUTHFILTER, new Integer(1));
			return false;
		    }
		    String orig_method = (String) session.getAttribute("_wl_formauth_method_");
		    if (orig_method != null && "POST".equals(orig_method)) {
			session.setAttribute("_wl_formauth_POST_cookie_", "j_security_check is the most awesome part of the servlet 2.2 specification");
		    }
		    // set this flag so we know at the failed perm check to redirect to error page
		    // and don't send us through a loop of login page requests
		    session.setAttribute("_wl_formauth_immediate", "true");
		    ThreadStorage.current().setUser(muser);
		    // give username to web log
		    req.setAttribute("weblogic.httpd.user", muser.getName());
                    if (verbose) log.debug(muser + " has permission to execute this webapp on " + targetURL);
		}

		// A successful login always ends in a redirect and false; the saved URL is served on the
		// next request.
		req.setRedirected(true);
		rsp.sendRedirect(rsp.encodeRedirectURL(targetURL));
		req.setAttribute(REQUEST_NO_AUTHFILTER, new Integer(1));
		return false;
	    }
	    else {
		rsp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Login Form does not provide the right input fields");
		return false;
	    }
	} else {	// NOT j_security_check

	    // 'muser' is null when no authenticated user was found
	    if (muser != null) {
		String targetURL = null;

		// _wl_formauth_url includes Query String
		targetURL = (String) session.getAttribute("_wl_formauth_url");
		// Each permitted access stores the user again and clears the saved URL.
		if (checkPerm(muser, null, waSecConstraint)) {
		    ServletContextImpl.storeAuthUser(req, muser);
		    String method = (String) session.getAttribute("_wl_formauth_method_");
		    session.removeAttribute("_wl_formauth_url");
		    if (targetURL == null) {
			targetURL = req.getUnescapedRequestURI();
		    }
		    ThreadStorage.current().setUser(muser);
		    req.setAttribute("weblogic.httpd.user", muser.getName());
		    return true;
		}
		else {
		    // Right after a login, send the error page instead of
		    //  looping back to the login page
		    if (session.getAttribute("_wl_formauth_immediate") != null) {
			session.removeAttribute("_wl_formauth_immediate");

			try {
			    webAppSecurity.sendErrorPage(req, rsp);
			}
			catch(ServletException se) { /* ignore */ }
			return false;
		    }
		    else {
			// Saves this request so the user can be sent back to it after logging in; it replaces
			// any URL saved earlier.
			stuffSession(session, (ServletRequestImpl)req);
			try {
			    webAppSecurity.sendLoginPage(req, rsp);
			}
			catch(ServletException se) { /* ignore */ }
			return false;
		    }
		}
	    }

	    else {	// muser is null
		stuffSession(session, (ServletRequestImpl)req);

		try {
		    webAppSecurity.sendLoginPage(req, rsp);
		}
		catch(ServletException se) { /* ignore */ }
		return false;
	    }
	}
    }


    /**
     * Check permission for a resource.
     * If muser is null, the permission is denied.
     * @param muser the AuthenticatedUser
     * @param op the operation
     * @param permObj the request's security constraint (anything else: none)
     * @return true if the user has permission on the resource
     */
    boolean checkPerm(AuthenticatedUser muser, String op, Object permObj) {
	// Any permObj other than a SecurityConstraint counts as no constraint, which passes every
	// non-null user.
	SecurityConstraint waSecConstraint = permObj instanceof SecurityConstraint ? (SecurityConstraint) permObj : null;
	if (muser == null) {
	    return false;
	} else {
	    // Unwrap the user
	    User user = weblogic.security.acl.Security.getRealm().getUser(muser.getName());
	    // No security-constraint applies to this request
	    if (waSecConstraint == null) {
		if (verbose) log.debug("Checking WebApp permission for user " + muser + ", no security-contraint, passed");
		return true;
	    }
	    if (webAppSecurity.hasPermission(user, waSecConstraint)) {
		if (verbose) log.debug("Checking WebApp permission for user " + muser + ", passed");
		return true;
	    }
	    else {
		if (verbose) log.debug("Checking WebApp permission for user " + muser + ", failed");
		return false;
	    }
	}
    }

    private void stuffSession(HttpSession session, ServletRequestImpl req)
	    throws IOException {

	String targetURL = null;

	// Pass the Query String too...
	String qStr = req.getQueryString();
	// "/shop/cart" with query "a=1" is saved as "/shop/cart?a=1".
	if (qStr == null)
	    targetURL = req.getUnescapedRequestURI();
	else
	    targetURL = new StringBuffer().append(req.getUnescapedRequestURI()).append("?").append(qStr).toString();

	// _wl_formauth_url includes Query String
	session.setAttribute("_wl_formauth_url", targetURL);

	session.setAttribute("_wl_formauth_method_", req.getMethod());

	// For a POST, save the body and the headers as well
	if ("POST".equals(req.getMethod())) {
	    InputStream is = req.getInputStream();

	    //
	    // Read the post data into a byte array
	    //
	    byte[] buffer = new byte[4096];
	    int count = 0;

    	    ByteArrayOutputStream baos = new ByteArrayOutputStream();

	    // The whole body is read into memory. An empty body removes any body saved by an earlier
	    // POST instead of leaving it in the session.
	    while ((count = is.read(buffer, 0, buffer.length)) != -1) {
    	    baos.write(buffer, 0, count);
	    }
	    byte [] post_data = baos.toByteArray();

	if (post_data.length > 0) {
	    // _wl_formauth_bytearray contains the POST body
	    session.setAttribute("_wl_formauth_bytearray", (Object) post_data);
	}
	else {
		session.removeAttribute("_wl_formauth_bytearray");
	}

	    // _wl_formauth_reqheadernames contains the original header names
	    session.setAttribute("_wl_formauth_reqheadernames", req.getHeaderNamesArrayList());
	    // _wl_formauth_reqheadervalues contains the original header values
	    session.setAttribute("_wl_formauth_reqheadervalues", req.getHeaderValuesArrayList());
	}
    }

    private void preAuthentication(HttpServletRequest req, HttpServletResponse rsp) {
	if (webAppSecurity != null)
	    authFilterRD = webAppSecurity.getAuthFilterRD();
	if (authFilterRD != null)
            try {
		// no auth result yet before the filter runs
		req.setAttribute("weblogic.auth.result", new Integer(-1));
                // Filter exceptions are only logged; authentication continues as if the filter had
                // not run.
                authFilterRD.include(req, rsp);
            }
            catch (ServletException se) {
		log.debug(se.getMessage());
            }
            catch (IOException ioe) {
		log.debug(ioe.getMessage());
            }
    }


    private boolean postAuthentication(ServletRequestImpl req, HttpServletResponse rsp, int waAuthMethod, boolean success) {
	if (authFilterRD != null)
            try {
        	// The RD.include is skipped for form auth when the request was
	        //  marked with REQUEST_NO_AUTHFILTER after j_security_check

		if (waAuthMethod == 3) {
		    Integer doRDinclude = (Integer) req.getAttribute(REQUEST_NO_AUTHFILTER);
		    // Removed whatever its value, so the marker affects one call only.
		    req.removeAttribute(REQUEST_NO_AUTHFILTER);
		    if (doRDinclude != null && doRDinclude.intValue() == 1)
			return success;
		}
		if (success)
		    req.setAttribute("weblogic.auth.result", new Integer(0));	// perm ok
		else
		    req.setAttribute("weblogic.auth.result", new Integer(1));	// perm violation
                authFilterRD.include(req, rsp);
		// The filter can veto a success by setting the result to 1, but cannot turn a failure into
		// success, since the result is only read when success is true. Form auth then gets the
		// error page, any other method a 403 with a Basic challenge.
		Integer i_oer = (Integer) req.getAttribute("weblogic.auth.result");
		req.removeAttribute("weblogic.auth.result");
		// a valid auth attr & success originally true must == 0
		if (i_oer != null && success && i_oer.intValue() == 1) {
		    req.removeAttribute("weblogic.auth.result");
		    if (waAuthMethod == 3) {
			webAppSecurity.sendErrorPage(req, rsp);
			auditPerm(req.getUnescapedRequestURI(), false);
			return false;
		    }
		    else {
			rsp.setHeader("WWW-Authenticate", "Basic realm=\"" + authRealmName + '"');
			rsp.sendError(HttpServletResponse.SC_FORBIDDEN, "Supplied credentials don't grant adequate privileges");
			auditPerm(req.getUnescapedRequestURI(), false);
			return false;
		    }
		}
            }
            catch (ServletException se) {
		// Exceptions from the filter or the error page are logged, and the original success value
		// is audited and returned.
		log.debug(se.getMessage());
            }
            catch (IOException ioe) {
		log.debug(ioe.getMessage());
            }
	    // Every outcome reaching here is audited; the marker early return skips auditing.
	    auditPerm(req.getUnescapedRequestURI(), success);
        return success;
    }

    private void auditPerm(String fileName, boolean success) {
	Audit.checkPermission(auditName, new AclImpl(weblogic.security.acl.Security.getCurrentUser(), auditName), weblogic.security.acl.Security.getCurrentUser(), new PermissionImpl(fileName), success);
    }

}
