/*
 * Checks from the command line that a JDBC connection can be opened through a WebLogic server
 * using the T3 driver. main chooses one of four argument layouts by count (3, 5, 6 or 8), packs
 * the arguments into a Properties table and, for 5, 6 and 8, a nested dbprops table, loads the
 * driver class and calls DriverManager.getConnection. Any other count prints usage examples and
 * returns without connecting. On success the print method matching the count echoes the same
 * arguments back as source text that opens the connection, and the connection is closed in a
 * finally block.
 */
package utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

/**
  A command-line utility for testing a JDBC connection made through a
  WebLogic server with the WebLogic T3 JDBC driver. On success it prints
  sample code that opens the same connection.
*/
public class t3dbping {

   /**
    * Printed after the sample program as the place to look for further reading.
    */
   private static final String DOCURL = "http://e-docs.bea.com";

   /**
    * Exceptions other than a missing driver class or a failed connect, such as those thrown by
    * newInstance, propagate out of main.
    */
   public static void main(String args[])
      throws Exception {      
      // Stays null unless getConnection succeeds; the close in the finally block then throws, and
      // that exception is caught and ignored.
      Connection conn = null;
      // True when a fourth argument exists and is non-empty; only the 6-argument path and its
      // printed program act on it.
      boolean usingServerParam = false;
      
      // Print usage banner and examples if the argument count is not supported
      
      if (args.length != 8 && args.length != 6 
              && args.length != 5 && args.length != 3) {
         // First usage form, with 6 arguments, or 8 when the Informix database, host and port are
         // given separately.
         System.out.println("Usage: java utils.t3dbping " +
                            "weblogicURL Username passwd DBMS driverClass "+
                            "driverURL\n");

         System.out.println("Oracle V2 Example:");
         System.out.println("  java utils.t3dbping " + 
                            "t3://localhost:7001 " +
                            "scott tiger DEMO " +
                            "weblogic.jdbc.oci.Driver " +
                            "jdbc:weblogic:oracle\n");

         System.out.println("Sybase Example:");
         System.out.println("  java utils.t3dbping " + 
                            "t3://localhost:7001 " +
                            "sa secret DEMODB " +
                            "weblogic.jdbc.dblib.Driver " +
                            "jdbc:weblogic:sybase\n");

         System.out.println("MSSQLServer Example:");
         System.out.println("  java utils.t3dbping " + 
                            "t3://localhost:7001 " +
                            "sa secret DEMODB " +
                            "weblogic.jdbc.dblib.Driver " +
                            "jdbc:weblogic:mssqlserver\n");

         System.out.println("ODBC Bridge Example:"); 
         // An empty DBMS argument, written as a quoted empty string, leaves usingServerParam
         // false, so no server entry is sent.
         System.out.println("  java utils.t3dbping " + 
                            "t3://localhost:7001 " +
                            "scott tiger \"\" " +
                            "jdbc.odbc.JdbcOdbcDriver " +
                            "jdbc:odbc:VISIORA73\n");

         System.out.println("Oracle Thin Example:"); 
         System.out.println("  java utils.t3dbping " + 
                            "t3://localhost:7001 " +
                            "scott tiger \"\" " +
                            "oracle.jdbc.driver.OracleDriver " +
                            "jdbc:oracle:thin:@bigbox:1521:DEMOSID\n");

         System.out.println("Informix Example:");
         System.out.println("  java utils.t3dbping " + 
                            "t3://localhost:7001 " +
                            "user secret database@serverhost:portnumber " +
                            "weblogic.jdbc.informix4.Driver " +
                            "jdbc:weblogic:informix4");

         System.out.println(" or:");
         System.out.println("  java utils.t3dbping " + 
                            "t3://localhost:7001 " +
                            "user secret database serverhost portnumber " +
                            "weblogic.jdbc.informix4.Driver " +
                            "jdbc:weblogic:informix4");

         System.out.println("\nOR");
         
         // Second usage form, with 3 arguments, or 5 for Informix, where the server URL travels
         // inside the long URL's query part.
         System.out.println("Usage: java utils.t3dbping " +
                            "username password longURL");
         System.out.println("Example:");
         System.out.println("  java utils.t3dbping scott tiger " + 
                            "jdbc:weblogic:t3:oracle:demo?" +
                            "weblogic.t3.serverURL=t3://localhost:7001");       

         System.out.println("Informix Example:");
         System.out.println("  java utils.t3dbping user secret " + 
                            "database port " +
                            "jdbc:weblogic:t3:informix4:serverhost?" +
                            "weblogic.t3.serverURL=t3://localhost:7001");

         // Returning here skips the connection attempt entirely.
         return;
      }
      
      // check whether or not they specified a server param
      
      if (args.length > 3 && args[3] != null && args[3].length() > 0)
              usingServerParam = true;

      // URL and the two property tables are filled according to the argument count below.
      try {
       String URL = "";       
       // Holds the settings meant for the underlying database driver; it is stored inside props as
       // one value under weblogic.t3.dbprops rather than merged into it.
       Hashtable dbprops = new Properties(); 
       Properties props = new Properties();

       if (args.length == 6) { // 6 arg version   
          
         // 6-argument layout: 0 server URL, 1 user, 2 password, 3 DBMS or server name, 4 driver
         // class, 5 driver URL; the Sybase example sends DEMODB as the server.
         dbprops.put("user", args[1]);
         dbprops.put("password", args[2]);

         /* if it has a server param, and the connector is not Oracle thin,
            put the server param in the dbprops */
            
         if (usingServerParam && !args[5].startsWith("jdbc:oracle:thin"))
                dbprops.put("server", args[3]);
                
         // The driver class and driver URL name the database driver for the server to use, while
         // the client itself connects to jdbc:weblogic:t3.
         props.put("weblogic.t3.dbprops", dbprops);
         props.put("weblogic.t3.serverURL", args[0]);
         props.put("weblogic.t3.driverClassName", args[4]);
         props.put("weblogic.t3.driverURL", args[5]);

         URL = "jdbc:weblogic:t3";

       } else if (args.length == 8) {  // 8 arg version

         // 8-argument layout: database, host and port come from args 3 to 5, and the driver class
         // and URL shift to args 6 and 7.
         dbprops.put("user", args[1]);
         dbprops.put("password", args[2]);
         dbprops.put("db", args[3]);
         dbprops.put("server", args[4]);
         dbprops.put("port", args[5]);

         props.put("weblogic.t3.dbprops", dbprops);
         props.put("weblogic.t3.serverURL", args[0]);
         props.put("weblogic.t3.driverClassName", args[6]);
         props.put("weblogic.t3.driverURL", args[7]);

         URL = "jdbc:weblogic:t3";
         
       } else if (args.length == 5) {

         // 5-argument layout: user, password, database, port, then a long URL; in the usage
         // example the host and server URL sit inside that URL.
         dbprops.put("user", args[0]);
         dbprops.put("password", args[1]);
         dbprops.put("db", args[2]);
         dbprops.put("port", args[3]);
 
         props.put("weblogic.t3.dbprops", dbprops);

         URL = args[4];
       } else {
         // 3-argument layout puts the credentials straight into props with no nested dbprops,
         // leaving the URL in args[2] to carry everything else.
         props.put("user", args[0]);
         props.put("password", args[1]);
         URL = args[2];
       }

       System.out.println("Connecting to WebLogic " + 
                          "with the WebLogic JDBC Driver");

       try {
          // Loading and instantiating the class registers it with DriverManager, which
          // getConnection needs in order to resolve the jdbc:weblogic:t3 URLs.
          Class.forName("weblogic.jdbc.t3.Driver").newInstance();
       } catch (ClassNotFoundException e) {
          System.out.println("Missing class: "+e.getMessage());
          System.out.println("Are you sure your CLASSPATH is set properly?");
          // Exit status -1 signals failure to the shell; System.exit does not return, so the
          // finally block below does not run.
          System.exit(-1);
       }
       
       try {
          conn = 
             DriverManager.getConnection(URL,props); 
        } catch (SQLException e) {
          System.out.println("Can't connect with "+
                             "the WebLogic JDBC driver:\n  "
                             +e.getMessage());
          System.exit(-1);
        }
        
        // Reached only after getConnection returned a connection.
        System.out.println("\nSuccess!!!\n");
 
        System.out.println("You can connect to the " + 
                           "database in your WebLogic JDBC program using:\n");
        // Dispatches on the same argument counts as above, so the printed code follows the layout
        // just tested.
        if (args.length == 8) {
           print8ArgProgram(args);
        } else if (args.length == 6) {
           print6ArgProgram(args, usingServerParam);           
        } else if (args.length == 5) {
          print5ArgProgram(args);
        } else {
          print3ArgProgram(args);
        }

        System.out.println("For more information, please see: \n"+DOCURL);

       } finally {
         // Close the connection in a finally block
         try { conn.close(); } catch (Exception ignore) {}
       }
   }

   /**
    * Prints code that creates and connects a T3Client for args[0] and passes it in t3props under
    * weblogic.t3, with the database settings in dbprops.
    */
   private static void print8ArgProgram( String args[] ) {

      System.out.println(
              "import java.sql.*;\n" +
              "import java.util.Properties;\n" +
              "import weblogic.common.*;\n\n" +

              "T3Client   t3   = null;\n" +
              "Connection conn = null;\n\n" +

              "try {\n" +
              "  t3 = new T3Client(\""+args[0]+"\");\n" +
              "  t3.connect();\n\n" +

              "  Properties dbprops = new Properties();\n" +
              "  dbprops.put(\"user\",     \""+args[1]+"\");\n" + 
              "  dbprops.put(\"password\", \""+args[2]+"\");\n" +
              "  dbprops.put(\"db\",       \""+args[3]+"\");\n" +
              "  dbprops.put(\"server\",   \""+args[4]+"\");\n" +
              "  dbprops.put(\"port\",     \""+args[5]+"\");\n");
              
      // The second println adds its own line break, leaving a blank line between the dbprops and
      // t3props parts of the output.
      System.out.println(
              "\n  Properties t3props = new Properties();\n" +
              "  t3props.put(\"weblogic.t3.dbprops\",         dbprops);\n" +
              "  t3props.put(\"weblogic.t3\",                 t3);\n" +
              "  t3props.put(\"weblogic.t3.driverClassName\", \""+args[6]+"\");\n" +
              "  t3props.put(\"weblogic.t3.driverURL\",       \""+args[7]+
                                                          "\");\n\n" +

              "  Class.forName(\"weblogic.jdbc.t3.Driver\").newInstance();\n" +
              "  conn = Driver.connect(\"jdbc:weblogic:t3\", t3props);\n\n" +

              "  // Do something with the database connection\n" +
              "  // and then close and disconnect in try blocks\n\n" +

              "} finally {\n" + 
              "  try {conn.close();}    catch (Exception e) {;}\n" +
              "  try {t3.disconnect();} catch (Exception e) {;}\n" +
              "}\n\n"
      );
   }

   /**
    * Same output as print8ArgProgram, except that dbprops holds only the user and password, plus a
    * server line when usingServerParam is true.
    */
   private static void print6ArgProgram( String args[], 
                                         boolean usingServerParam ) {

      System.out.println(
              "import java.sql.*;\n" +
              "import java.util.Properties;\n" +
              "import weblogic.common.*;\n\n" +

              "T3Client   t3   = null;\n" +
              "Connection conn = null;\n\n" +

              "try {\n" +
              "  t3 = new T3Client(\""+args[0]+"\");\n" +
              "  t3.connect();\n\n" +

              "  Properties dbprops = new Properties();\n" +
              "  dbprops.put(\"user\",     \""+args[1]+"\");\n" + 
              "  dbprops.put(\"password\", \""+args[2]+"\");\n");

      if (usingServerParam) {
         // The string ends in a line break and println adds another, so a blank line follows the
         // server entry.
         System.out.println("  dbprops.put(\"server\",   \""+args[3]+"\");\n");
      } 
     
      System.out.println(              
              "\n  Properties t3props = new Properties();\n" +
              "  t3props.put(\"weblogic.t3.dbprops\",         dbprops);\n" +
              "  t3props.put(\"weblogic.t3\",                 t3);\n" +
              "  t3props.put(\"weblogic.t3.driverClassName\", \""+args[4]+"\");\n" +
              "  t3props.put(\"weblogic.t3.driverURL\",       \""+args[5]+
                                                          "\");\n\n" +

              "  Class.forName(\"weblogic.jdbc.t3.Driver\").newInstance();\n" +
              "  conn = Driver.connect(\"jdbc:weblogic:t3\", t3props);\n\n" +

              "  // Do something with the database connection\n" +
              "  // and then close and disconnect in try blocks\n\n" +

              "} finally {\n" + 
              "  try {conn.close();}    catch (Exception e) {;}\n" +
              "  try {t3.disconnect();} catch (Exception e) {;}\n" +
              "}\n\n"
      );
   }

   /**
    * Prints code without a T3Client: user, password, db and port go in dbprops straight to
    * Driver.connect with the long URL from args[4].
    */
   private static void print5ArgProgram( String args[] ) {

     System.out.println(
             "import java.sql.*;\n" +
             "import java.util.Properties;\n" +
             "import weblogic.common.*;\n\n" +

             "Connection conn = null;\n\n" +

             "try {\n" +
             "  Properties dbprops = new Properties();\n" +
             "  dbprops.put(\"user\",     \""+args[0]+"\");\n" + 
             "  dbprops.put(\"password\", \""+args[1]+"\");\n" +
             "  dbprops.put(\"db\",       \""+args[2]+"\");\n" +
             "  dbprops.put(\"port\",     \""+args[3]+"\");\n"+
             "\n" +
             "  Class.forName(\"weblogic.jdbc.t3.Driver\").newInstance();\n" +
             "  conn = Driver.connect\n"+
             "           (\""+args[4]+"\",\n"+
             "            dbprops);\n\n" +

             "  // Do something with the database connection\n" +
             "  // and then close and disconnect in try blocks\n\n" +

             "} finally {\n" + 
             "  try {conn.close();}    catch (Exception e) {;}\n"+ 
             "}\n" 
     );
   }

   /**
    * Like print5ArgProgram but without db and port, using the URL from args[2].
    */
   private static void print3ArgProgram( String args[] ) {

     System.out.println(
             "import java.sql.*;\n" +
             "import java.util.Properties;\n" +
             "import weblogic.common.*;\n\n" +

             "Connection conn = null;\n\n" +

             "try {\n" +
             "  Properties dbprops = new Properties();\n" +
             "  dbprops.put(\"user\",     \""+args[0]+"\");\n" + 
             "  dbprops.put(\"password\", \""+args[1]+"\");\n" +
             "\n" +
             "  Class.forName(\"weblogic.jdbc.t3.Driver\").newInstance();\n" +
             "  conn = Driver.connect\n"+
             "           (\""+args[2]+"\",\n"+
             "            dbprops);\n\n" +

             "  // Do something with the database connection\n" +
             "  // and then close and disconnect in try blocks\n\n" +

             "} finally {\n" + 
             "  try {conn.close();}    catch (Exception e) {;}\n" +
             "}\n" 
     );
   }
}
