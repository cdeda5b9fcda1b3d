/*
 * Serves remote JDBC statement requests on the server. execute takes a StatementMsg, finds the
 * ConnectionEnv in the Workspace and the StatementEnv inside it, and maps the numeric method code
 * to a call on the wrapped Statement, PreparedStatement or CallableStatement. Codes of 10000 and
 * above go to a separately loaded extension object held in proxy20. Parameter values batched by
 * the client are replayed through applyCachedSets and registerOutputParams before an execute, and
 * gatherGetParams later reads the out values back into the same cached-get array. Input streams
 * are registered with one shared InputStreamProxy, bound once in JNDI, tracked per connection
 * under streamLock, and released after the statement runs.
 */
package weblogic.jdbc.common.internal;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import weblogic.common.T3Exception;
import weblogic.common.T3Executable;
import weblogic.common.internal.Manufacturable;
import weblogic.jdbc.common.OracleCallableStatement;
import weblogic.jndi.Environment;
import weblogic.t3.srvr.ExecutionContext;
import weblogic.utils.StackTraceUtils;
import weblogic.workspace.server.Workspace;

/**
 * The server dispatches requests to execute through the T3Executable interface. Each instance
 * lazily holds its own extension proxy, while the stream proxy, its binding flag and the stream
 * lock are shared by all instances.
 */
public class StatementProxy implements T3Executable, Msg
{

	/**
	 * Created on the first request with a code of 10000 or more and reused for later ones. It
	 * stays null until then, so initialize and destroy do nothing before that.
	 */
	T3Executable proxy20;
	/**
	 * Guards the input_streams map of every ConnectionEnv, since addInputStream, delInputStream
	 * and getInputStream can reach one connection's map from different requests.
	 */
	private static Object streamLock  = new Object();
	/**
	 * One stream proxy for the whole class. Each upload gets a handler registered here under an id
	 * string, which the client then names in later requests.
	 */
	private static InputStreamProxy isp = new InputStreamProxy();
        /**
         * Set once isp has been rebound in JNDI. It is read and written only inside
         * synchronized(isp), and it stays false when binding fails, so the next request tries
         * again.
         */
        private static boolean ispBound = false;

	/**
	 * Forwards to the extension only if it has already been created; an instance that never saw a
	 * code of 10000 or more has nothing to initialize.
	 */
	public void initialize() {
		if (proxy20 != null)
			((Manufacturable)proxy20).initialize();
	}

	public void destroy() {
		if (proxy20 != null)
			((Manufacturable) proxy20).destroy();
	}

	/**
	 * Returns "OK" for calls with no result, the string NULL when no result set exists, and a
	 * wrapped value or driver object otherwise. Both lookups must succeed before any code runs,
	 * including extension codes.
	 */
	public Object execute(ExecutionContext ctx, Object arg)
	throws Exception
	{
		// get ConnectionEnv from the request
		StatementMsg request = (StatementMsg) arg;

		// The connection context id indexes the Workspace. A missing entry is reported together
		// with the method code, so the failing call can be traced.
		ConnectionEnv connenv = (ConnectionEnv)
		((Workspace) ctx).get(request.conncontextid);

		if (connenv == null) {
		    throw new T3Exception(
			"Missing ConnectionEnv " +
					request.conncontextid + " - " +
					request.method);
		}


		// Statements are looked up per connection, so the same statement id under another
		// connection finds nothing.
		StatementEnv stmtenv = (StatementEnv)
			connenv.getStatement(request.stmtcontextid);

		if (stmtenv == null) {
			throw new T3Exception(
				"Missing StatementEnv " +
					request.stmtcontextid + " - " +
					request.method);
		}

		// methods from 10000 on are handled by the JDBC 2.0 extension
		if (request.method >= 10000) {

			if (proxy20 == null) {
				try {
					// Uses the loader of this class so the extension comes from the same loader.
					// statementProxyClass is filled once by classForName and then reused.
					ClassLoader loader =
						((statementProxyClass != null) ? statementProxyClass :
					 	(statementProxyClass=classForName( "weblogic.jdbc.common.internal.StatementProxy"))).getClassLoader();

					// A null loader means the bootstrap loader, so Class.forName is used instead
					// of loadClass.
					if (loader == null)
						proxy20 = (T3Executable)
							Class.forName("weblogic.jdbc20.common.internal.StatementProxy20").newInstance();
					else {
						Class cl = (Class)	loader.loadClass("weblogic.jdbc20.common.internal.StatementProxy20");
						if (cl != null)
							proxy20 = (T3Executable) cl.newInstance();
						else
							throw new Exception("Could not load class weblogic.jdbc20.common.internal.StatementProxy20");
					}

				} catch (Exception e) {
					// Every failure in the block, including the exception thrown just above, is
					// rewrapped with its full stack trace as message text. Only a plain Exception
					// crosses back, so this keeps the cause visible.
					throw new Exception("Could not load JDBC20 StatementProxy Extension !  " +
						 StackTraceUtils.throwable2StackTrace(e));
				}

				if (proxy20 == null) {
					throw new Exception("Could not instantiate "+
					"weblogic.jdbc20.common.internal.StatementProxy20");
				}
			}

			// The extension receives the same context and message; the lookups above have already
			// confirmed that both environments exist.
			return proxy20.execute(ctx, arg);
		}

		StatementHolder jstatement  = stmtenv.stmt;
		Statement       statement = (Statement) jstatement.jstmt;

		try {

                   // Every operation on a connection is serialized on its ConnectionEnv, including
                   // calls on its other statements. A statement and its result sets are therefore
                   // never driven by two requests at once.
                   synchronized (connenv)
                   {
		      	// A pooled connection is checked for being enabled before each call, inside the
		      	// lock, so the check and the call cannot interleave with another request.
		      	if (connenv.isPooled() )
			   connenv.checkIfEnabled();

			switch (request.method) {

			case 100: {
				// Drops the statement from the connection's table before closing it, so a failing
				// close still leaves no stale entry behind.
				connenv.dropStatement(
					request.stmtcontextid);
				statement.close();
			}
			return "OK";

			case 111: {
				statement.clearWarnings();
			}
			return "OK";

			case 110: {
				return statement.getWarnings();
			}

			// Reports on the last out parameter read by an earlier request on this same statement.
			case 203: {
				CallableStatement cstmt =
					(CallableStatement) statement;
				return new Boolean(cstmt.wasNull());
			}

			case 638: {
				CallableStatement cstmt = 
					(CallableStatement) statement;
				return (Object)
					cstmt.getBytes(request.colpos);
			}

			case 637: {
				CallableStatement cstmt =
					(CallableStatement) statement;
				return (Object)
					cstmt.getBigDecimal(request.colpos, request.scale);
			}

			case 640: {
				CallableStatement cstmt = 
					(CallableStatement) statement;
				return (Object) cstmt.getDate(request.colpos);
			}

				case 639: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object)
						cstmt.getTime(request.colpos);
				}

				case 641: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object)
						cstmt.getTimestamp(request.colpos);
				}

				case 642: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object)
						cstmt.getString(request.colpos);
				}

				case 643: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object)
						cstmt.getObject(request.colpos);
				}

				case 636: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object) new Double(
						cstmt.getDouble(request.colpos));
				}

				case 635: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object) new Float(
						cstmt.getFloat(request.colpos));
				}

				case 634: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object) new Long(
						cstmt.getLong(request.colpos));
				}

				case 633: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object) new Integer(
						cstmt.getInt(request.colpos));
				}

				// Short and byte values travel back as Integer, matching codes 431 and 432, which
				// narrow an Integer again.
				case 632: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object) new Integer(
						cstmt.getShort(request.colpos));
				}

				case 631: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object) new Integer(
						cstmt.getByte(request.colpos));
				}

				case 630: {
					CallableStatement cstmt =
						(CallableStatement) statement;
					return (Object) new Boolean(
						cstmt.getBoolean(request.colpos));
				}

				case 401: {
					return (Object) new Boolean(
						statement.execute(request.sqlstring));
				}

				// The new result set is stored on the statement holder and registered on the
				// connection, and the client gets back the value addResultSet returns. When there
				// is no set, the holder is cleared and the string NULL is returned.
				case 402: {
					ResultSetHolder rs = new ResultSetHolder(
						statement.executeQuery(request.sqlstring));
					if (rs.jresultset == null) {
						jstatement.resultset = null;
						return "NULL";
					}
					jstatement.resultset = rs;
					return connenv.addResultSet(rs);
				}

				case 403: {

					return (Object) new Integer(
						statement.executeUpdate(request.sqlstring));
				}

				case 424: {
					ResultSetHolder rs = new ResultSetHolder(
						statement.getResultSet());
					if (rs.jresultset == null) {
						jstatement.resultset = null;
						return "NULL";
					}
					jstatement.resultset = rs;
					return connenv.addResultSet(rs);
				}

				case 425: {
					// getMoreResults is checked first. When it is false, the current set is
					// cleared and getResultSet is never called.
					boolean b = statement.getMoreResults();
					if (!b) {
						jstatement.resultset = null;
						return "NULL";
					}
					ResultSetHolder rs = new ResultSetHolder(
						statement.getResultSet());
					jstatement.resultset = rs;
					return connenv.addResultSet(rs);
				}

				case 408: {
					return (Object) new Integer(
						statement.getUpdateCount());
				}

				case 409: {
					statement.cancel();
				}
				return "OK";


				case 410: {
					// For these int setters colpos carries the value, not a column index. For
					// example, colpos 30 here sets a query timeout of thirty seconds.
					statement.setQueryTimeout(request.colpos);
				}
				return "OK";

                                case 413: {
					return new Integer(statement.getQueryTimeout());
				}


				case 414: {
					statement.setMaxRows(request.colpos);
				}
				return "OK";

				case 415: {
					return new Integer(statement.getMaxRows());
				}

				case 416: {
					return new Integer(statement.getMaxFieldSize());
				}

				case 417: {
					statement.setMaxFieldSize(request.colpos);
				}
				return "OK";


				case 418: {
					// sqlstring carries the cursor name, and boolval below carries the
					// escape-processing flag.
					statement.setCursorName(request.sqlstring);
				}
				return "OK";

				case 419: {
					statement.setEscapeProcessing(request.boolval);
				}
				return "OK";

				case 420: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;

					// setval holds the SQL type code as an Integer.
					pstmt.setNull(request.colpos,
						((java.lang.Integer) request.setval).intValue() );
				}
				return "OK";

				case 422: {
					PreparedStatement pstmt = (PreparedStatement) statement;
					pstmt.clearParameters();
				}
				return "OK";

				case 423: {
					CallableStatement cstmt =
						(CallableStatement) statement;

					int typ =
					((java.lang.Integer) request.setval).intValue();
					// setval holds the out type as an Integer, and scale is passed through as
					// given.
					cstmt.registerOutParameter(
						request.colpos, typ, request.scale);
				}
				return "OK";

				// The order matters. Cached values are applied, the cached gets are saved on the
				// holder for a later code 644, and out parameters are registered, all before
				// execute. The streams named in request.setval are freed only after execute
				// returns.
				case 404: {
					PreparedStatement pstmt = (PreparedStatement) statement;
					applyCachedSets(request.cachedsets, pstmt);
					jstatement.getparams = request.cachedgets;
					// registerOutputParams casts to CallableStatement only when cached gets exist,
					// so a plain prepared statement with no gets passes through.
					registerOutputParams(request.cachedgets, statement);

					java.lang.Boolean res = new Boolean(pstmt.execute());

					// free the input streams

					freeInputStreams(connenv, (java.util.Vector)request.setval);

					return res;
				}

				case 405: {
					PreparedStatement pstmt = (PreparedStatement) statement;
					applyCachedSets(request.cachedsets, pstmt);
					jstatement.getparams = request.cachedgets;
					registerOutputParams(request.cachedgets, statement);

					ResultSetHolder rs = new ResultSetHolder(
						pstmt.executeQuery());
					// Here the streams are freed before the null check, so they are released
					// whether or not a result set came back.
					freeInputStreams(connenv, (java.util.Vector)request.setval);
					if (rs.jresultset == null) {
						jstatement.resultset = null;
						return "NULL";
					}
					jstatement.resultset = rs;
					return connenv.addResultSet(rs);
				}

				case 406: {
					PreparedStatement pstmt = (PreparedStatement) statement;
					applyCachedSets(request.cachedsets, pstmt);
					jstatement.getparams = request.cachedgets;
					registerOutputParams(request.cachedgets, statement);
					Integer res = new Integer(pstmt.executeUpdate());
					freeInputStreams(connenv, (java.util.Vector)request.setval);
					return res;
				}

				// Reads back the out values listed by the latest 404, 405 or 406 on this statement
				// and returns them in a fresh StatementMsg. The objects are the ones saved on the
				// holder, now filled in place.
				case 644: {
					CallableStatement cstmt =
						(CallableStatement) statement;

					gatherGetParams( jstatement.getparams, cstmt );

					StatementMsg localmsg = new StatementMsg();
					localmsg.cachedgets = jstatement.getparams;

					return localmsg;
				}


				// Sybase/MSSQLServer JDBC methods

				case 645: {
					// Checks for Textable first, so other drivers get a readable message instead
					// of a ClassCastException.
					if (statement instanceof Textable == false)
						throw new Exception("This call is valid only with Sybase and MSSQLServer");
					Textable tstatement =
						(Textable) statement;
					// The text pointer, input and timestamp arrive as untyped fields and are cast
					// to byte arrays. colpos and scale are passed on as the two int arguments.
					tstatement.executeWriteText(
						request.tablename,
						request.columnname,
						(byte[]) request.textptr,
						request.boolval,
						(byte[]) request.input,
						request.colpos,
						request.scale,
						(byte[]) request.timestamp);
				}
				return "OK";


				case 646: {
					if (statement instanceof Textable == false)
						throw new Exception("This call is valid only with Sybase and MSSQLServer");
					Textable tstatement =
						(Textable) statement;
					return tstatement.getTextTimestamp();

				}

				case 647: {
					// There is no instanceof check here, so a statement of another kind fails with
					// a ClassCastException rather than a message.
					DBLibCallable cstatement = (DBLibCallable) statement;
					cstatement.setParamName(
						request.colpos,
						(java.lang.String) request.setval);
 				}
                                return "OK";

				// Oracle JDBC methods
				case 629: {
					if (statement instanceof weblogic.jdbc.common.OracleCallableStatement == false)
						throw new Exception("This call, getResultSet(int col), is valid only with Oracle");
					OracleCallableStatement ostatement =
						(OracleCallableStatement) statement;
					// The driver's result set for out column colpos goes through
					// connenv.processResultSet, and its return value is what the client gets.
					return (Object)
						connenv.processResultSet(ostatement.getResultSet(
							request.colpos));
				}

				case 648: {
					if (statement instanceof Parseable == false)
						throw new Exception("This call, parse() is valid only with Oracle");

					Parseable ostatement =
						(Parseable) statement;

					return (Object) new Integer(ostatement.parse(request.sqlstring));

				}

				case 650: {
					if (statement instanceof FetchSizeSettable == false)
						throw new Exception("This call, fetchSize() is valid only with Oracle");

					// The fetch size arrives in request.input as an Integer, not in colpos as with
					// the other int setters.
					java.lang.Integer i =
						(java.lang.Integer) request.input;

					int  val = ((Integer)i).intValue();

					FetchSizeSettable ostatement = 
						(FetchSizeSettable) statement;

					ostatement.fetchSize(val);
					
					return "OK";

				}

				case 651: 
				case 654:
				case 655: {
                                   // Binds the shared proxy under the name JdbcInputStreamProxy at
                                   // most once per successful bind. Any naming failure becomes a
                                   // SQLException, and the flag stays false so a later request
                                   // retries.
                                   synchronized(isp) {
		                        if (!ispBound) {
                                           try {
                                              Environment e = new Environment();
                                              javax.naming.Context namingCtx = e.getInitialContext();
                                              namingCtx.rebind("JdbcInputStreamProxy", isp );
					      ispBound = true;
                                           } catch  (Exception e){
                                              throw new java.sql.SQLException ("JNDI Error");
                                           }
		                        }
                                   }
				   // Each of these codes creates a fresh handler and returns its id. The client
				   // then names that id in sqlstring for 656, 657 or 658 and lists it in setval to
				   // have it freed after execute.
				   InputStreamHandler handler = new InputStreamHandler();
                                   String istr_id =  isp.register(handler);
                                   addInputStream(connenv, handler, istr_id);
                                   return (Object) istr_id;
				}


				case 656: {	
				   // Looks up the handler registered by 651, 654 or 655 from the id in sqlstring.
				   // scale carries the stream length handed to the driver.
				   InputStreamHandler handler = getInputStream(connenv,request.sqlstring);
                                   PreparedStatement pstmt = (PreparedStatement) statement;
				   pstmt.setAsciiStream( request.colpos,
                                         (java.io.InputStream) handler,
					 (int) request.scale);
				}
				return "OK";

				case 658: {	
				   InputStreamHandler handler = getInputStream(connenv,request.sqlstring);
                                   PreparedStatement pstmt = (PreparedStatement) statement;
				   pstmt.setBinaryStream( request.colpos,
                                         (java.io.InputStream) handler,
					 (int) request.scale);
				}
				return "OK";

				case 657: {	
				   InputStreamHandler handler = getInputStream(connenv,request.sqlstring);
                                   PreparedStatement pstmt = (PreparedStatement) statement;
				   pstmt.setUnicodeStream( request.colpos,
                                         (java.io.InputStream) handler,
					 (int) request.scale);
				}
				return "OK";

				// setXXX calls

				case 430: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setBoolean(request.colpos,
						((java.lang.Boolean) request.setval).booleanValue() );
				}
				return "OK";

				case 431: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					// Narrows the Integer to a byte, keeping the low eight bits, so 300 arrives as
					// 44 (300 minus 256).
					pstmt.setByte(request.colpos,
						(byte)((java.lang.Integer) request.setval).intValue() );
				}
				return "OK";

				case 432: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setShort(request.colpos,
						(short)((java.lang.Integer) request.setval).intValue() );
				}
				return "OK";

				case 433: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setInt(request.colpos,
						((java.lang.Integer) request.setval).intValue() );
				}
				return "OK";

				case 434: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setLong(request.colpos,
						((java.lang.Long) request.setval).longValue() );
				}
				return "OK";

				case 435: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setFloat(request.colpos,
						((java.lang.Float) request.setval).floatValue() );
				}
				return "OK";

				case 436: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setDouble(request.colpos,
						((java.lang.Double) request.setval).doubleValue() );
				}
				return "OK";

				case 437: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setBigDecimal(request.colpos,
						(java.math.BigDecimal) request.setval );
				}
				return "OK";

				case 442: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setString(request.colpos,
					   (String) request.setval );
				}
				return "OK";

				case 438: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					pstmt.setBytes(request.colpos,
						(byte[]) request.setval );
				}
				return "OK";

				case 440: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					java.sql.Date myDate = null;
					if (request.setval instanceof java.sql.Date == true)
						myDate =  (java.sql.Date) request.setval;
					else {
						java.util.Date utlDate =
							(java.util.Date) request.setval;
						// getYear, getMonth and getDate feed the deprecated java.sql.Date
						// constructor, which takes the same year offset and zero-based month those
						// getters return. The calendar day carries over and the time of day is
						// dropped.
						myDate = new java.sql.Date(
							utlDate.getYear(),
							utlDate.getMonth(),
							utlDate.getDate());
					}
					pstmt.setDate(request.colpos, myDate);
				}
				return "OK";

				case 439: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					java.sql.Time myTime = null;
					if (request.setval instanceof java.sql.Time == true)
						myTime = (java.sql.Time) request.setval;
					else {
						java.util.Date utlDate =
							(java.util.Date) request.setval;
						// Keeps only hours, minutes and seconds from a java.util.Date, so 14:05:09
						// becomes a Time of 14:05:09 with no date part.
						myTime = new java.sql.Time(
							utlDate.getHours(),
							utlDate.getMinutes(),
							utlDate.getSeconds());
					}
					pstmt.setTime(request.colpos, myTime);
				}
				return "OK";

				case 441: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;
					java.sql.Timestamp myTimeStamp = null;
					if (request.setval instanceof java.sql.Timestamp == true)
						myTimeStamp = (java.sql.Timestamp) request.setval;
					else {
						java.util.Date utlDate =
							(java.util.Date) request.setval;
						// Nanos are passed as 0, so a source time of 14:05:09.250 arrives as
						// 14:05:09.000.
						myTimeStamp = new java.sql.Timestamp(
							utlDate.getYear(),
							utlDate.getMonth(),
							utlDate.getDate(),
							utlDate.getHours(),
							utlDate.getMinutes(),
							utlDate.getSeconds(),
							0);
					}
					pstmt.setTimestamp(request.colpos, myTimeStamp);
				}
				return "OK";

				case 443: {
					PreparedStatement pstmt =
						(PreparedStatement) statement;

					// Chooses the setObject overload. For example, type 3 with scale 2 uses four
					// arguments, type 3 with scale -1 uses three, and a type code of zero or below
					// uses two. The negative java.sql.Types codes fall into that last case.
					if (request.targetSqlType > 0  &&
						request.scale != -1) { // setObject 4 arg
						pstmt.setObject(
							request.colpos,
							request.setval,
							request.targetSqlType,request.scale);
					}
					else
					if ((request.targetSqlType) > 0) {
						pstmt.setObject(
							request.colpos,
							request.setval,
							request.targetSqlType);
					}
					else
						pstmt.setObject(request.colpos, request.setval);
				}
				return "OK";

			}

			// Reached only when no case matched, since every case above returns or throws.
			throw new T3Exception("Illegal method: " + request.method);
		  }
		} catch (SQLWarning w) {
			// SQLWarning extends SQLException, so it must be caught first. Both are converted by
			// DriverProxy before leaving this method.
			throw weblogic.jdbc.common.internal.DriverProxy.getWLSQLFromSQLWarning(w);
		 }
		  catch (java.sql.SQLException s) {
			throw weblogic.jdbc.common.internal.DriverProxy.getWLSQLFromSQLException(s);
		}

	}

	/**
	 * Replays client-side setter calls in array order, using the same action codes as the
	 * single-setter cases of execute. A null array applies nothing. An unknown action throws
	 * SQLException, and the entries before it stay set.
	 */
	private void applyCachedSets (Object[] cachedsets, PreparedStatement pstmt)
		throws SQLException
	{
		if (cachedsets == null) return;

		for (int i=0; i < cachedsets.length; i++) {

			CachedSetData scd = (CachedSetData) cachedsets[i];

			switch (scd.action) {

				case 430: {
					pstmt.setBoolean(
						scd.column,
						((java.lang.Boolean)scd.value).booleanValue() );
					continue;
				}

				case 431: {
					pstmt.setByte(
						scd.column,
						(byte)((java.lang.Integer)scd.value).intValue() );
					continue;
				}

				case 432: {
					pstmt.setShort(
						scd.column,
						(short)((java.lang.Integer)scd.value).intValue() );
					continue;
				}

				case 433: {
					pstmt.setInt(
						scd.column,
						((java.lang.Integer)scd.value).intValue() );
					continue;
				}

				case 434: {
					pstmt.setLong(
						scd.column,
						((java.lang.Long)scd.value).longValue() );
					continue;
				}

				case 435: {
					pstmt.setFloat(
						scd.column,
						((java.lang.Float)scd.value).floatValue() );
					continue;
				}

				case 436: {
					pstmt.setDouble(
						scd.column,
						((java.lang.Double)scd.value).doubleValue() );
					continue;
				}

				case 437: {
					pstmt.setBigDecimal(scd.column, (java.math.BigDecimal)scd.value );
					continue;
				}

				case 442: {
					pstmt.setString(scd.column, (String)scd.value);
					continue;
				}

				case 438: {
					pstmt.setBytes(scd.column, (byte[])scd.value );
					continue;
				}

				case 440: {
					java.sql.Date myDate = null;
					// Uses the same date conversion as code 440 in execute: year offset, month and
					// day go straight into the constructor, and the time of day is dropped.
					if (scd.value instanceof java.sql.Date == true)
						myDate = (java.sql.Date)  scd.value;
					else {
						java.util.Date utlDate =
							(java.util.Date) scd.value;
						myDate = new java.sql.Date(
							utlDate.getYear(),
							utlDate.getMonth(),
							utlDate.getDate());
					}
					pstmt.setDate(scd.column, myDate);
					continue;
				}

				case 439: {
					java.sql.Time myTime = null;
					if (scd.value instanceof java.sql.Time)
						myTime = (java.sql.Time) scd.value;
					else {
						java.util.Date utlDate =
							(java.util.Date) scd.value;
						myTime = new java.sql.Time(
							utlDate.getHours(),
							utlDate.getMinutes(),
							utlDate.getSeconds());
					}
					pstmt.setTime(scd.column, myTime);
					continue;
				}

				case 441: {
					java.sql.Timestamp myTimeStamp = null;
					if (scd.value instanceof java.sql.Timestamp == true)
						myTimeStamp = (java.sql.Timestamp) scd.value;
					else {
						java.util.Date utlDate =
							(java.util.Date) scd.value;
						myTimeStamp = new java.sql.Timestamp(
							utlDate.getYear(),
							utlDate.getMonth(),
							utlDate.getDate(),
							utlDate.getHours(),
							utlDate.getMinutes(),
							utlDate.getSeconds(),
							0);
					}
					pstmt.setTimestamp(scd.column, myTimeStamp);
					continue;
				}

				case 420: {
					pstmt.setNull(scd.column,
						((java.lang.Integer)scd.value).intValue() );
					continue;
				}

				case 443: {
					// Uses the same overload rule as code 443: a positive type with a scale other
					// than -1 takes four arguments, a positive type alone takes three, and
					// anything else takes two.
					if (scd.targetSqlType > 0  &&
						scd.scale != -1) { // setObject 4 arg
						pstmt.setObject(
							scd.column,
							scd.value, 
							scd.targetSqlType,scd.scale);
					}
				       else
					if (scd.targetSqlType > 0) // setObject 3 arg 
						pstmt.setObject(
							scd.column,
							scd.value, 
							scd.targetSqlType);

					else // setObject 2 arg 
				       pstmt.setObject(
					  scd.column, 
					  scd.value);
				    continue;
				}

				default: {
					throw new SQLException(
					   "Unknown action specified: " + scd.action);
				}
			} // switch
		}
	}

 	/**
 	 * Fills value and wasnull in place for each CachedGetData, choosing the getter from its
 	 * java.sql.Types code. A null array reads nothing, and an unknown type throws SQLException
 	 * after earlier entries are filled.
 	 */
 	private void gatherGetParams( Object geta[], CallableStatement statement)
	throws SQLException
	{
 		if (geta == null) return;

 		for (int i=0; i < geta.length; i++) {

 			CachedGetData getdata = (CachedGetData) geta[i];

 			switch (getdata.type) {

 			case java.sql.Types.TINYINT: {
 				getdata.value = new Integer( statement.getByte( getdata.paramindex ));
 				break;
 			}

 			case java.sql.Types.SMALLINT: {
 				getdata.value = new Integer(statement.getShort(getdata.paramindex));
 				break;
 			}

 			case java.sql.Types.INTEGER: {
 				getdata.value = new Integer(statement.getInt(getdata.paramindex));
 				break;
 			}

 			case java.sql.Types.BIGINT: {
 				getdata.value = new Long(statement.getLong(getdata.paramindex));
 				break;
 			}
					
 			// REAL and FLOAT both read through getFloat, so both return a Float.
 			case java.sql.Types.REAL: // same as Float
 			case java.sql.Types.FLOAT: {
 				getdata.value = new Float(statement.getFloat(getdata.paramindex));
 				break;
 			}

 			case java.sql.Types.DOUBLE: {
 				getdata.value = new Double(statement.getDouble(getdata.paramindex));
 				break;
 			}
					
 			case java.sql.Types.DECIMAL:
 			// DECIMAL and NUMERIC use the scale stored in the entry, the same scale that
 			// registerOutputParams gave the driver.
 			case java.sql.Types.NUMERIC: {
 				getdata.value =
 				statement.getBigDecimal(getdata.paramindex, getdata.scale);
 				break;
 			}
	
 			case java.sql.Types.BIT: {
 				getdata.value =
 					new Boolean(statement.getBoolean(getdata.paramindex));
 				break;
 			}

 			case java.sql.Types.CHAR:
 			case java.sql.Types.VARCHAR: {
 				getdata.value = statement.getString(getdata.paramindex);
 				break;
 			}

 			case java.sql.Types.LONGVARCHAR: {
 				getdata.value = statement.getString(getdata.paramindex);
 				break;
 			}

 			case java.sql.Types.BINARY:
 			case java.sql.Types.VARBINARY:
 			case java.sql.Types.LONGVARBINARY: {
 				getdata.value = statement.getBytes(getdata.paramindex);
 				break;
 			}

 			case java.sql.Types.DATE: {
 				getdata.value = statement.getDate(getdata.paramindex);
 				break;
 			}

 			case java.sql.Types.TIME: {
 				getdata.value = statement.getTime(getdata.paramindex);
 				break;
 			}

 			case java.sql.Types.TIMESTAMP: {
 				getdata.value = statement.getTimestamp(getdata.paramindex);
			break;
 			}

 			// No getter is called for OTHER, so the entry gets a null value and is marked null
 			// below.
 			case java.sql.Types.OTHER: {
 				getdata.value = null;
				break;
 			}


 			default: {
 				throw new SQLException(
 					"Unknown type specified: " + getdata.type);
 			}

 			}

 			// quick shortcut for NULLs
 			if (getdata.value == null || statement.wasNull()) {
 				// A null value, or wasNull after the read, marks the entry as null, so OTHER
 				// entries always end up marked null.
 				getdata.wasnull = true;
 			}
 			else
 			getdata.wasnull = false;
		}
 	}

	/**
	 * Registers each cached get as an out parameter with its index, type and scale. This must
	 * happen before execute so that gatherGetParams can read the values afterwards.
	 */
	private void registerOutputParams( Object geta[], Statement statement)
	throws SQLException
	{
 		if (geta == null) return;

		// The cast happens only after the null check, so a statement that is not callable is
		// accepted when there are no gets.
		CallableStatement cstatement = (CallableStatement) statement;

 		for (int i=0; i < geta.length; i++) {

 			CachedGetData getdata = (CachedGetData) geta[i];

			cstatement.registerOutParameter(
				getdata.paramindex,
				getdata.type,
				getdata.scale); /* SCALE */
		}
 	}

	/**
	 * Returns null for every request.
	 */
	public String executeClassName() {
		return null;
	}

        /**
         * Stores the handler under its id in the connection's map and returns that same id. An
         * existing entry with the same id is replaced.
         */
        public String addInputStream (ConnectionEnv env,
                                      InputStreamHandler handle,
			              String stream_id )
        {
                synchronized (streamLock) {
                   env.input_streams.put(stream_id, handle);
                }
                return stream_id;
        }

	public void delInputStream (ConnectionEnv env,
					String stream_id)
	{
		// Removes only the map entry. Releasing the id in the shared proxy is done separately by
		// freeInputStreams.
		synchronized (streamLock) {
		   env.input_streams.remove(stream_id);
		}
	}

        /**
         * Returns null when the id is not registered for this connection; the stream setters then
         * pass that null to the driver.
         */
        public InputStreamHandler getInputStream (ConnectionEnv env,
                                                  String stream_id)
        {
                InputStreamHandler handle = null;
                synchronized (streamLock) {
                   handle = (InputStreamHandler)env.input_streams.get(stream_id);
                }
                return handle;
        }

	/**
	 * For each id, releases it in the shared proxy and then drops it from the connection's map. A
	 * null vector does nothing.
	 */
	public void freeInputStreams (ConnectionEnv env, java.util.Vector streams)
		throws SQLException
	{
		if (streams == null) return;
		java.util.Enumeration streamEnum = streams.elements();
		while (streamEnum.hasMoreElements()) {
			String stream_id = (String)streamEnum.nextElement();
			isp.free(stream_id);
			delInputStream(env,stream_id);
		}
	}

        /**
         * Holds this class's Class object once classForName has loaded it for the extension lookup
         * in execute.
         */
        static Class statementProxyClass;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
	 * so callers need not declare it.
	 */
	static Class classForName(String name) {
		try {
			return  Class.forName( name );
		}
		catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError( e.getMessage() );
		}
    	}

}
