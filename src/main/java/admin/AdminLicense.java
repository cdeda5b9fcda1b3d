package admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.common.internal.HtmlUtil;
import weblogic.html.ServletPage;
import weblogic.html.TableElement;

/**
 * The page of AdminMain's "License info": the products of the server's licence, each with its
 * details (or why there is no licence).
 */
public class AdminLicense extends AdminMain {
  boolean composePage( HttpServletRequest request, HttpServletResponse response, ServletPage page ) {
    setTitle( "License info" );
    TableElement lc = makeTable( "License info", null );
    // The table gets no rows of its own; its only content is what HtmlUtil builds for the
    // products.
    lc.addElement( HtmlUtil.toHtmlProducts( false ) );
    page.getBody( ).addElement( lc );
    return( true );
  }
}
