package admin;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.html.AlignType;
import weblogic.html.ServletPage;
import weblogic.html.TableElement;
import weblogic.t3.services.PropertyDef;
import weblogic.t3.srvr.T3Srvr;

/**
 * The page of the server's configuration: the name of the running server and the value of each
 * of its properties, by name (private properties and passwords left out).
 */
public class AdminServer extends AdminMain {
  boolean composePage( HttpServletRequest request, HttpServletResponse response, ServletPage page ) {
    setTitle( "WebLogic Server" );
    TableElement sv = makeTable( "Server " + T3Srvr.getT3Srvr( ).serverName( ), null );
    // Sorted by name, so rows come out alphabetically whatever the config's order. A name seen
    // twice keeps its later value.
    TreeMap props = new TreeMap( );
    for ( Enumeration e = T3Srvr.getT3Srvr( ).getConfig( ).elements( ); e.hasMoreElements( ); ) {
      PropertyDef p = ( PropertyDef ) e.nextElement( );
      // Filtered before sorting. String.valueOf turns a missing value into the text null.
      if ( !p.isPrivate( ) && p.getName( ).indexOf( "password" ) < 0 )
        props.put( p.getName( ), String.valueOf( p.getStringValue( ) ) );
    }
    for ( Iterator i = props.keySet( ).iterator( ); i.hasNext( ); ) {
      String name = ( String ) i.next( );
      makeRow( sv, name, ( String ) props.get( name ), AlignType.left );
    }
    page.getBody( ).addElement( sv );
    return( true );
  }
}
