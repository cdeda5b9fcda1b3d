package admin;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utils.version;

import weblogic.common.internal.HtmlUtil;
import weblogic.event.server.EventTopic;
import weblogic.html.AlignType;
import weblogic.html.AnchorElement;
import weblogic.html.BeanHTML;
import weblogic.html.BoldElement;
import weblogic.html.FontElement;
import weblogic.html.HtmlElement;
import weblogic.html.HtmlPage;
import weblogic.html.MarkupElement;
import weblogic.html.ServletPage;
import weblogic.html.TableDataElement;
import weblogic.html.TableElement;
import weblogic.html.TableHeadingElement;
import weblogic.html.TableRowElement;
import weblogic.rjvm.RJVMManager;
import weblogic.t3.srvr.ClientContext;
import weblogic.t3.srvr.MemoryManager;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.internal.TimeEventGenerator;

/**
 * This servlet is the main entry point for the WebLogic Server Administration
 * facilities
 */
public class AdminMain extends AdminServlet {

  /**
   * Border width shared by every inner table that makeTable builds; the outer layout table sets
   * its own border of 1.
   */
  static int borders = 0;
  /**
   * Cached after the first lookup in composePage, so the host name is resolved once per servlet
   * instance.
   */
  private String localName = null;


  //
  // Add a row with a bold label and a value to the table.
  //
  void makeRow( TableElement table, String link, String value, AlignType a ) {
    // The label is bold and top-aligned, and the value takes the given alignment. Both strings go
    // into FontElement as markup, so a label may carry HTML, as the event links below do.
    table.addElement (
        new TableRowElement( )
            .addElement( new TableDataElement(
                ( ( HtmlElement ) new FontElement(link).setFontFace("Helvetica") ).asBoldElement()
            )
                .setVAlign(AlignType.top)
            )
            .addElement( new TableDataElement(
                new FontElement(value).setFontFace("Helvetica")
            )
                .setAlign(a)
            )
    );
  }

  /**
   * The caption is an anchor to link. Several callers pass null for link.
   */
  TableElement makeTable( String label, String link ) {
    TableElement table = new TableElement( );
    table.setBorder( borders )
        .setCellPadding(2)
        .setWidth("100%")
        .setCaption( new AnchorElement( link,
                                        (BoldElement)(
                                            new BoldElement(label) ) ) );
    return(table);
  }

  /**
   * Pad date entries with a leading zero
   */
  String padLeft( long d ) {
    // Gives two digits for the time fields: 5 becomes "05", and 10 or more is unchanged.
    String val = String.valueOf(d);
    if ( d < 10 )
      val = new StringBuffer("0").append(val).toString();
    return( val );
  }

  /**
   * Stays empty until the address lookup below succeeds, so the system name row then ends in a
   * bare "@".
   */
  private String ipaddr = "";

  /**
   * Helper method to create the main page.
   */
  boolean composePage( HttpServletRequest request,
                       HttpServletResponse response,
                       ServletPage page ) {
    try {
      //
      // Set the page's identifying title.
      //
      setTitle( "WebLogic Server Manager" );

      //
      // Create a table for the general server status.
      //
      TableElement wl = makeTable( "WebLogic", null );

      // get the local host name
      if (localName == null) {
        try {
          // The listener's bind address is preferred, and the local host is used only when the
          // server is not bound to one address.
          InetAddress addr = T3Srvr.getT3Srvr().getListener().getBindAddress();
          if (addr == null)
            addr = InetAddress.getLocalHost();

          // Setting localName here also stops the lookup from running on later requests.
          localName = addr.getHostName();
          if (localName != null)
            ipaddr = new StringBuffer("(")
                .append(InetAddress.getByName(localName).toString())
                .append(")").toString();
        }
        catch (Exception e) {
          // On any lookup failure "localhost" is cached and never retried, and ipaddr keeps
          // whatever it held.
          localName = "localhost";
        }
      }

      //
      // Get the time of the AdminServer launch and the current time.
      //
      Date launchTime = TimeEventGenerator.getLaunch( );
      // Milliseconds since the server launch.
      long elapsedTime = System.currentTimeMillis( ) - launchTime.getTime( );

      //
      // Convert elapsed time into days, hours, minutes, seconds.
      //
      elapsedTime -= ( elapsedTime % 1000 );
      long secs = elapsedTime / 1000;
      long s = secs % 60;
      long t = ( secs - s ) / 60;
      long m = t % 60;
      long h = ( t - m ) / 60;
      long hrs = h % 24;
      long dys = ( h - hrs ) / 24;
      String uptime =
          new StringBuffer( String.valueOf( dys ) ).
              append("d ").append( padLeft(hrs) ).append(":").
              append( padLeft(m) ).append(":").append( padLeft(s) ).toString( );


      //
      // Create and fill the table of general server status.
      //
      makeRow( wl, "System name",
               new StringBuffer(String.valueOf(
                   T3Srvr.getT3Srvr().getConfig().
                       findProperty("weblogic.system.name").
                       getStringValue(0))).append("@").append(ipaddr).
                   toString( ), AlignType.left);
      makeRow( wl, "Listen port",
               T3Srvr.getT3Srvr().getConfig().
                   findProperty("weblogic.system.listenPort").
                   getStringValue(0), AlignType.left );
      makeRow( wl, "System home",
               T3Srvr.getT3Srvr().getConfig().
                   findProperty("weblogic.system.home").
                   getStringValue(0), AlignType.left );
      makeRow( wl, "WebLogic version", version.BUILD_VERSION, AlignType.left );

      makeRow( wl, "Launched", launchTime.toString( ), AlignType.left );
      makeRow( wl, "Uptime", uptime, AlignType.left );

      //
      // Make a table to display the licensed products.
      //
      TableElement lc = makeTable( "License info", "AdminLicense" );
      lc.addElement(HtmlUtil.toHtmlProducts(true));

      //
      // Make a table and use it to display the memory usage.
      //
      String hp =
          String.valueOf( ( MemoryManager.getTotalMemory( ) -
              MemoryManager.getFreeMemory( ) ) / 1024 );

      TableElement ms = makeTable( "Memory usage", null );
      makeRow( ms, "Current heap usage",
               new StringBuffer( String.valueOf(hp) ).append("K").toString( ),
               AlignType.right );
      makeRow( ms, "Total memory",
               new StringBuffer( ).append( MemoryManager.getTotalMemory( ) /
                   1024 ).append("K").toString(),
               AlignType.right );

      //
      // Make a table to display current t3 connections.
      //
      TableElement cs = makeTable( "T3Connections", "AdminConnections" );
      // Adds a heading row and one row of bean properties read from the RJVM manager object.
      fillTable( cs, RJVMManager.getRJVMManager() );

      //
      // Make a table to display current thread status.
      //
      TableElement ts = makeTable( "Threads", "AdminThreads" );
      makeRow( ts, "Active thread count",
               String.valueOf( AdminThreads.getTotalThreadCount() ),
               AlignType.right );

      //
      // Make a table to display current Workspace status.
      //
      TableElement ws = makeTable( "WebLogic Workspaces", "AdminClients" );
      makeRow( ws, "Current client Workspaces",
               String.valueOf(ClientContext.clientCount()), AlignType.right );

      //
      // Make a table to display event status.
      //
      TableElement evs = makeTable( "Events", null );
      // The label holds a raw anchor; makeRow passes it through as markup.
      makeRow( evs, "<a href=\"AdminEvents?func=alltopics\">Topics in event Topic Tree</a>",
               String.valueOf(EventTopic.getTopicCount()), AlignType.right );
      makeRow( evs, "Delivered event messages",
               String.valueOf(
                   T3Srvr.getT3Srvr().eventManager( ).
                              getDeliveryCount() ), AlignType.right );
      makeRow( evs, "<a href=\"AdminEvents?func=allregs\">Current event registrations</a>",
               String.valueOf(
                   T3Srvr.getT3Srvr().eventManager().
                       getRegistrationCount()), AlignType.right );

      //
      // Show the driver version numbers in effect.
      //
      TableElement dr = makeTable( "DB driver info", null );
      makeRow( dr, "jdbcKona/Oracle",
               version.getProductVersion("jdbcKona/Oracle"), AlignType.right );
      makeRow( dr, "jdbcKona/Sybase",
               version.getProductVersion("jdbcKona/Sybase"), AlignType.right );
      makeRow( dr, "jdbcKona/MSSQLServer",
               version.getProductVersion("jdbcKona/MSSQLServer"),
               AlignType.right );

      //
      // Create a table to organize the tables.
      //
      TableElement whole = new TableElement( )
          .setBorder(1).setWidth("100%").setCellPadding(3);
      whole.addElement(
          new TableRowElement( )
              .addElement( new TableDataElement( wl ).setWidth("50%").
                  setVAlign( AlignType.top ).setBgColor("#EEEEEE") )
              .addElement( new TableDataElement( lc ).setWidth("50%").
                  setVAlign( AlignType.top ).
                  setBgColor("#EEEEEE") ) ).
          addElement( new TableRowElement( )
                          .addElement( new TableDataElement( ms ).
                              setWidth("50%").setVAlign( AlignType.top ).
                              setBgColor("#FFF0C7") )
                          .addElement( new TableDataElement( cs ).
                              setWidth("50%").setVAlign( AlignType.top ).
                              setBgColor("#FFF0C7") ) )
          .addElement( new TableRowElement( )
                           .addElement( new TableDataElement( ts ).
                               setWidth("50%").setVAlign( AlignType.top )
                               .setBgColor("#FFB35A") )
                           .addElement( new TableDataElement( ws ).
                               setWidth("50%").setVAlign( AlignType.top )
                               .setBgColor("#FFB35A") ) )
          .addElement( new TableRowElement( )
                           .addElement( new TableDataElement( evs ).
                               setWidth("50%").setVAlign( AlignType.top )
                               .setBgColor("#CCA5C6") )
                           .addElement( new TableDataElement( dr ).
                               setWidth("50%").setVAlign( AlignType.top )
                               .setBgColor("#CCA5C6") ) );


      //
      // Add the tables to the page body.
      //
      ( (HtmlPage)page ).getBody( )
          .addElement( whole ).
          addElement( MarkupElement.BeginParagraph );

    } catch ( Exception e ) {
      // Any failure while building abandons the whole layout, so none of the tables reach the page
      // body. The exception is written to the response instead, and a failed write is ignored.
      try {
        AdminServlet.showException( e, response.getOutputStream( ) );
      } catch ( IOException e1 ) {}
    }
    // Always true, whether or not the page was built.
    return( true );

  }


  /*
  * Fill a table using a general object method.  This may be invoked for
  * the local object or for an enumeration of objects.
  */
  private static TableElement fillTable( TableElement table, Object obj ) {
    // Only objects of exactly this class get rows.
    Class objClass = obj.getClass( );

    // set to non-null if obj is an enumeration of similar objects
    Enumeration items = null;

    // get information for the objects to display
    PropertyDescriptor pdls[] = BeanHTML.getBeanInfo( objClass ).
        getPropertyDescriptors( );

    // set up the table row for the items
    table.addElement( getTableHeading( pdls ) );

    // for each item, add a row to the table with values
    while ( obj != null ) {
      if ( obj.getClass( ) != objClass )
        continue;
      table.addElement( getRow( obj, pdls ) );
      // get the next object, if there is one
      obj = null;
      if ( items != null && items.hasMoreElements( ) )
        obj = items.nextElement( );
    }
    return( table );
  }

  /*
  * Create the table heading used when displaying info about multiple objects.
  */
  private static TableRowElement
  getTableHeading( PropertyDescriptor[] pdls ) {
    TableRowElement row = new TableRowElement( );

    for ( int i = 0; i < pdls.length; ++i ) {
      PropertyDescriptor pd = pdls[ i ];
      // This filter must match the one in getRow, or the headings and values drift into the wrong
      // columns.
      if ( !( BeanHTML.isSimpleProperty( pd ) &&
          BeanHTML.isVisibleProperty( pd ) ) )
        continue;
      row.addElement(
          BeanHTML.adorn(
              new TableHeadingElement( ( ( HtmlElement )
                  new FontElement( pd.getDisplayName( ) ).
                      setFontFace("Helvetica") ).asBoldElement( ) ), pd ) );
    }
    return( row );
  }

  /*
  * Write a row for a specific object with the appropriate bean property
  * information.
  */
  private static TableRowElement getRow( Object obj, PropertyDescriptor[] pdls ) {
    TableRowElement row = new TableRowElement( );

    for ( int i = 0; i < pdls.length; ++i ) {
      PropertyDescriptor pd = pdls[ i ];
      if ( !( BeanHTML.isSimpleProperty( pd ) &&
          BeanHTML.isVisibleProperty( pd ) ) )
        continue;
      // A getter that throws leaves out its cell, so later cells in that row shift one column
      // left.
      Method m = pd.getReadMethod();
      try {
         row.addElement(
              BeanHTML.adorn(
                  new TableDataElement( new FontElement( String.valueOf( m.invoke(obj,noArgs) ) ).
                      setFontFace("Helvetica") ).setAlign( AlignType.right ), pd ) );
      }
      catch(InvocationTargetException ite) {
        /* nothing to do */
        continue;
      }
      catch(IllegalAccessException iae) {
        /* nothing to do */
        continue;
      }
    }
    return( row );
  }

  /**
   * A shared empty argument array for the no-argument property getters.
   */
  private static final Object noArgs[] = new Object[] {};
}
