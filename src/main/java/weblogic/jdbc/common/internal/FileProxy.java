/*
 * Checks that a user may access a named file in a given mode, skipping the check inside the server
 * or when called from the dbping utility's main. Server detection calls a static isServer method
 * by reflection on one of two kernel classes and caches the answer in instance fields. Detecting
 * dbping means searching the current stack trace text. A LicenseException from the access check
 * becomes a SQLException.
 */
package weblogic.jdbc.common.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.SQLException;

import weblogic.common.LicenseException;
import weblogic.common.internal.ServerUtil;

public class FileProxy
{
  public void initFileHandles(int mode, String whatAmI, String fname, 
                 String user)
    throws SQLException
  {
    if (runningInTengah()) return;
    if (runningInDbPing()) return;

    try {
      ServerUtil.findFile(fname).checkAccess(mode, user);
    }
    catch (LicenseException e) {
      throw new SQLException(e.toString());
    }
  }


  /**
   * Per-instance cache, so the reflective server check runs at most once for each FileProxy.
   */
  private boolean knowWhetherWeAreInTengah = false, inTengah = false;

  private boolean runningInTengah(){
    if (knowWhetherWeAreInTengah) return inTengah;
    knowWhetherWeAreInTengah = true;
    
    Class isServer = null;
    try {
      // The first kernel class is tried first, then the second; if neither loads, the answer is
      // false.
      isServer = Class.forName("weblogic.kernel.Kernel");
    } catch (Exception e) {
      try {
        isServer = Class.forName("weblogic.rjvm.Kernel");
      } catch (Exception ee) {
      }
    }

      if (isServer == null) return inTengah = false;
    try {
      Class[] parameterTypes = new Class[0]; // Parameter types            
      Object[] arguments = new Object[0]; // Actual Arguments          
      Method m = isServer.getMethod("isServer", parameterTypes);
      // Any failure, including a missing method or a result that is not a Boolean, is cached as
      // false.
      return inTengah = ((Boolean)m.invoke(null, arguments)).booleanValue();
    } catch (Exception e) {
      return inTengah = false; // if we can't tell, assume we are not in the server.
    }
  }


  private String getCurrentStack(){
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    PrintWriter writer = new PrintWriter(o);
    new Exception().printStackTrace(writer);
    writer.flush();
    String stack = o.toString();
    writer.close();
    try {
      o.close();
    }catch(IOException i){
    }
    return stack;
  }

  private boolean runningInDbPing(){
    // Plain substring search of the trace text printed by getCurrentStack, rebuilt on each call.
    if (getCurrentStack().indexOf("at utils.dbping.main") == -1) return false;
    return true;
  }

}
