package admin;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.event.server.EventTopic;
import weblogic.html.AlignType;
import weblogic.html.ServletPage;
import weblogic.html.TableElement;

/**
 * The pages of AdminMain's "Events": func=alltopics lists the topics of the event topic tree
 * with the number of registrations on each; func=allregs lists the current registrations by topic.
 */
public class AdminEvents extends AdminMain {
  boolean composePage( HttpServletRequest request, HttpServletResponse response, ServletPage page ) {
    // Any func other than allregs, or none at all, gives the topics page.
    boolean regs = "allregs".equals( request.getParameter( "func" ) );
    String caption = regs ? "Current event registrations" : "Topics in event Topic Tree";
    setTitle( caption );
    TableElement evs = makeTable( caption, null );
    Vector topics = EventTopic.getTopics( );
    makeRow( evs, regs ? "Registrations" : "Topics",
             String.valueOf( regs ? EventTopic.getRegistrationCount( ) : topics.size( ) ), AlignType.right );
    for ( int i = 0; i < topics.size( ); i++ ) {
      EventTopic t = ( EventTopic ) topics.elementAt( i );
      Vector r = t.getRegistrations( );
      // Topics page: one row per topic with its count. Registrations page: one row per
      // registration, so a topic without any gets no row.
      if ( !regs )
        makeRow( evs, t.getName( ), String.valueOf( r.size( ) ), AlignType.right );
      else
        for ( int j = 0; j < r.size( ); j++ )
          makeRow( evs, t.getName( ), String.valueOf( r.elementAt( j ) ), AlignType.left );
    }
    page.getBody( ).addElement( evs );
    return( true );
  }
}
