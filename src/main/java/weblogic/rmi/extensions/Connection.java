package weblogic.rmi.extensions;

import weblogic.security.acl.UserInfo;
import weblogic.security.acl.internal.AuthenticatedUser;

/**
 * Connection is an abstraction for various connection types.
 *
 * @exclude
 */
public interface Connection {

	/**
	 * Returns a valid user if a user has been authenticated (logged in) previously
	 * to the connection.
	 */
	public AuthenticatedUser getUser();

	/**
	 * Given a valid set of user information (username, password), performs authentication
	 * of the user and sets the user as the "logged in" user.
	 */
	public void authenticate(UserInfo userinfo);
}
