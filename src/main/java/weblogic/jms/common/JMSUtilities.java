/*
 * Static helpers for JMS code: building JMSException and MessageFormatException with a linked
 * cause, reading and writing a boolean tracing property on messages, and prompting for a line on
 * the console.
 */
package weblogic.jms.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;

public class JMSUtilities {
   private static final boolean debug = false;

   public static JMSException jmsException(String message, Exception cause) {
      JMSException exception = new JMSException(message);
      exception.setLinkedException(cause);
      return exception;
   }

   public static MessageFormatException messageFormatException(String message, Exception cause) {
      MessageFormatException exception = new MessageFormatException(message);
      exception.setLinkedException(cause);
      return exception;
   }

   /**
    * Returns true without reading the message, so a tracing value stored by setTracing is never
    * consulted here.
    */
   public static boolean getTracing(Message message) {
      return true;
   }

   public static void setTracing(Message message, boolean tracing) {
      // A JMSException from setting the property, for example on a read-only message, is
      // discarded, so this call never fails.
      try {
         message.setBooleanProperty("tracing", tracing);
      } catch (JMSException e) {
      }

   }

   public static String readln(String prompt) {
      try {
         // A new reader wraps System.in on each call and the prompt is printed without a newline.
         // An I/O error yields an empty string, while end of input yields null from readLine.
         BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
         System.out.print(prompt);
         return reader.readLine();
      } catch (IOException e) {
         return "";
      }
   }
}
