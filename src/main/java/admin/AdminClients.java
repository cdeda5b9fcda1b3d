package admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.html.AlignType;
import weblogic.html.ServletPage;
import weblogic.html.TableElement;
import weblogic.t3.srvr.ClientContext;

/**
 * The page of AdminMain's "WebLogic Workspaces": the client workspaces open in the server, each
 * with the number of objects it holds.
 */
public class AdminClients extends AdminMain {
  /**
   * The first row is the workspace count, then one row each; an empty server shows only the count,
   * 0. Workspaces opened after getClients returns are not listed.
   */
  boolean composePage( HttpServletRequest request, HttpServletResponse response, ServletPage page ) {
    setTitle( "WebLogic Workspaces" );
    TableElement ws = makeTable( "WebLogic Workspaces", null );
    ClientContext[] clients = ClientContext.getClients( );
    makeRow( ws, "Current client Workspaces", String.valueOf( clients.length ), AlignType.right );
    for ( int i = 0; i < clients.length; i++ )
      makeRow( ws, clients[i].getName( ), clients[i].size( ) + " objects", AlignType.right );
    page.getBody( ).addElement( ws );
    return( true );
  }
}
