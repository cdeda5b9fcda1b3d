package admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.html.AlignType;
import weblogic.html.ServletPage;
import weblogic.html.TableElement;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.RJVM;
import weblogic.rjvm.RJVMManager;

/**
 * The page of AdminMain's "T3Connections": the JVMs connected to the server over t3, each by
 * its address, whether it is a server or a client, and whether its connection is gone.
 */
public class AdminConnections extends AdminMain {
  boolean composePage( HttpServletRequest request, HttpServletResponse response, ServletPage page ) {
    setTitle( "T3Connections" );
    TableElement cs = makeTable( "T3Connections", null );
    // One snapshot of the manager's JVMs. The count row and the listed rows come from the same
    // array, so they always agree.
    RJVM[] rjvms = RJVMManager.getRJVMManager( ).allRJVMs( );
    makeRow( cs, "Connected JVMs", String.valueOf( rjvms.length ), AlignType.right );
    for ( int i = 0; i < rjvms.length; i++ ) {
      JVMID id = rjvms[i].getID( );
      // The second column reads e.g. "client, closed" for a client whose connection is dead.
      makeRow( cs, id.addressAsString( ),
               ( id.isServer( ) ? "server" : "client" ) + ( rjvms[i].isDead( ) ? ", closed" : "" ),
               AlignType.right );
    }
    page.getBody( ).addElement( cs );
    return( true );
  }
}
