/*
 * Bundles a Statement with its result set, parameters and cache slot.
 */
package weblogic.jdbc.common.internal;

import java.sql.Statement;

public class StatementHolder 
{
	public Statement jstmt;
	public ResultSetHolder resultset;
	public Object[] getparams;
	public boolean isCached = false;
	public int cacheIndex = -1;
}
