/*
 * Sends JDBC DriverManager log output to a file set by server properties and, when rotation is on,
 * schedules a repeating trigger that reopens the log into a new time-stamped file. getLogManager
 * supplies the single instance, and init then opens the log and schedules rotation while holding
 * the class lock. startOrRestartLog builds the file, wraps it in an ObservablePrintStream tied to
 * the database LogManagedObject, installs it with DriverManager.setLogStream and closes the stream
 * it replaces. RotateLogTrigger calls it again at each period, and initRotation works out the
 * first rotation time from the configured begin time and period.
 */
package weblogic.jdbc.common.internal;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.DriverManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import weblogic.common.internal.LogOutputStream;
import weblogic.common.managedobject.internal.LogManagedObject;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.InputFileProperty;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.OutputFileProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.StringProperty;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.TimeServicesDef;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;

/**
 * Sets up JDBC logging and its rotation per the specified server configuration
 */
public class JdbcLogManager {

    /**
     * Assigned only in getLogManager, since the constructor is private.
     */
    private static JdbcLogManager theSingletonLogManager = null;

    /**
     * Becomes true after the first startOrRestartLog call, whether or not a file was actually
     * opened.
     */
    private static boolean jdbcLogInitialized = false;

    /**
     * Copied from debugJdbcLogfile in the constructor; it gates every debug message in this class.
     */
    private static boolean debug = false;

    private static final String dateFormatStr = "MM-dd-yyyy-k:mm:ss";
    /**
     * Parses logRotationBeginTime, where k is the hour in the range 1 to 24. SimpleDateFormat is
     * not thread-safe; it is used only in initRotation, which runs under init's class lock.
     */
    private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(dateFormatStr);

    /**
     * Default file-name suffix pattern, also used as the default value of logFileFormatProp.
     */
    private static String fileNameFormat = "dd_MMM_yyyy__HH_mm_ss";
    /**
     * Rebuilt on every call to startOrRestartLog that has rotation enabled.
     */
    private SimpleDateFormat FILE_FORMATTER;
    

    static LogOutputStream log = new LogOutputStream("JDBC LogManger");

    /**
     * The stream currently installed in DriverManager. It is static so the next restart can close
     * it after its replacement is installed.
     */
    private static PrintStream currentLogStream = null;

    public static BooleanProperty debugJdbcLogfile =
        new BooleanProperty("weblogic.debug.jdbc.logFile",
                            "Whether to print out a bunch of debug crap when "+
                            "initializing and running jdbc log", false);

    public static BooleanProperty logfileEnableProp =
            new BooleanProperty("weblogic.jdbc.enableLogFile",
                            "Enables logging of JDBC logstream", false);

    public static OutputFileProperty logfileProp =
            new OutputFileProperty("weblogic.jdbc.logFileName",
                            "Output file for WebLogic Server JDBC logstream", "jdbc.log", true);

    public final static BooleanProperty rotateLogProp =
        new BooleanProperty("weblogic.jdbc.rotateLog",
                            "Whether or not to rotate jdbc log file.", false);

    /**
     * Rotation period in minutes, bounded from 1 to Integer.MAX_VALUE, with a default of 1440.
     */
    public final static IntegerProperty dateLogRotationPeriodProp =
        new IntegerProperty("weblogic.jdbc.logRotationPeriodMins",
                            "Defines the period in minutes when the jdbc log "+
                            "will be rotated.    24 hours is 1440 minutes.  One week is 10080 minutes",
                            1440, 1, Integer.MAX_VALUE);

    /**
     * Parsed with DATE_FORMATTER. A null or empty value puts the first rotation one period after
     * now.
     */
    public final static StringProperty logRotationTimeBeginProp =
        new StringProperty("weblogic.jdbc.logRotationBeginTime",
                           "Defines the date when the first rotation of "+
                           "jdbc log will begin.  The format follows java.text.SimpleDateFormat, "+
                           dateFormatStr+"  see the javadocs for more details.  For example: 11-24-2000-12:30:00  \nNote:  If not set next rotation is "+
                           "the next "+dateLogRotationPeriodProp.getName()+".  If the date has already"+
                           " past, then the DAY_OF_WEEK, HOUR_OF_DAY, MINUTE and SECOND are used"+
                           " with the current date to recalculate.", null);

    public final static StringProperty logFileFormatProp =
        new StringProperty("weblogic.jdbc.logFileNameFormat",
                           "Defines the format of the date string that is appended "+
                           "to the jdbc log when rotation is turned on.  "+
                           "The format follows java.text.SimpleDateFormat,  and defaults to: "+
                           fileNameFormat+
                           " see the javadocs for more details.", fileNameFormat);

   /**
    * Reads the debug flag once, so later changes to that property are not seen by this instance.
    */
   private JdbcLogManager() 
   { 
      debug = debugJdbcLogfile.getValue();

      if (debug)
         dumpProperties();
   }

   /**
    * Holds the class lock while opening the log and scheduling rotation. startOrRestartLog takes
    * the same lock, so a rotation cannot interleave with this call.
    */
   public void init()
   {
       synchronized (JdbcLogManager.class) 
       { 
         startOrRestartLog();
         initRotation();
       }
   }

   /**
    * Creates the instance lazily under the class lock. The constructor reads the debug property at
    * that moment.
    */
   public static JdbcLogManager getLogManager()
   {
      if (null == theSingletonLogManager)
      { 
          synchronized (JdbcLogManager.class) 
          {
            JdbcLogManager tempLogManager = new JdbcLogManager();
            synchronized (tempLogManager) 
            { 
                theSingletonLogManager = tempLogManager;
            }
         }
      }
      return theSingletonLogManager;
   }


    public static boolean isJdbcLogInitialized()
    {
        return jdbcLogInitialized;
    }


    public static void declareProperties(Config config) throws ConfigurationException 
    {
        config.addProperty(logfileEnableProp);
        config.addProperty(logfileProp);
        config.addProperty(rotateLogProp);
        config.addProperty(dateLogRotationPeriodProp);
        config.addProperty(logRotationTimeBeginProp);
        config.addProperty(logFileFormatProp);
        // debugJdbcLogfile is marked private through setPrivate before it is registered.
        config.addProperty(debugJdbcLogfile.setPrivate(true)); 
    }


    /**
     * When enableLogFile is false, this only sets jdbcLogInitialized. With rotation on, the file
     * name is the configured name followed directly by the current time in FILE_FORMATTER's
     * pattern, such as jdbc.log plus day_month_year__hour_minute_second with no separator. Without
     * rotation, the configured file is used as is. FileOutputStream truncates an existing file.
     */
    public void startOrRestartLog()
    {
        if (logfileEnableProp.getValue())
        {
            synchronized (JdbcLogManager.class) 
            {
                FileOutputStream jdbcLogfile = null;
                try {

                   File file = null; 

                   if (rotateLogProp.getValue())
                   {
                       // default is fileNameFormat
                       if (logFileFormatProp.getValue().length() < 2)
                       {
                           // format too short, fall back to the default
                           log.info(logFileFormatProp.getName() + " length is less than 2 using the default of : " + fileNameFormat );
                           FILE_FORMATTER = new SimpleDateFormat(fileNameFormat);
                       }
                       else
                       {
                           // An invalid pattern throws IllegalArgumentException here; it is caught
                           // below and the previous stream stays installed.
                           FILE_FORMATTER = new SimpleDateFormat(logFileFormatProp.getValue());
                       }

                       if (debug)
                           log.debug("Log file ouptut is: " + logfileProp.getStringValue(0));

                       String fileName = logfileProp.getStringValue(0);
                       fileName += FILE_FORMATTER.format(new Date());

                       
                       if (debug)
                           log.debug("Log file name after alteration : " + fileName );


                       file = new File(fileName);
                   }
                   else
                   {
                       file = ((InputFileProperty)logfileProp).getValue();
                   }

                   // If the file cannot be opened, an IOException subclass is thrown before
                   // currentLogStream changes, so logging continues to the old stream.
                   jdbcLogfile = new FileOutputStream(file);

                   BufferedOutputStream bos = new BufferedOutputStream(jdbcLogfile);

                   LogManagedObject mo = DatabaseInfo.getDatabaseInfo().getLog();
                   // Log output passes through ObservablePrintStream to the database
                   // LogManagedObject. The previous stream opened here is closed once replaced.
                   PrintStream previousLogStream = currentLogStream;
                   currentLogStream = new ObservablePrintStream(bos, mo);
                   // The new stream is installed before the old one is closed, so DriverManager
                   // never holds a closed stream.
                   DriverManager.setLogStream(currentLogStream);
                   if (previousLogStream != null)
                       previousLogStream.close();

                   if (debug)
                       log.debug("Log outputstream set");

                   // Written through DriverManager, so this banner goes into the stream just
                   // installed.
                   DriverManager.println("-------------------------------------------------------------\n"+
                                         "JDBC log stream started at "+ new java.util.Date().toString() +"\n"+
                                         "-------------------------------------------------------------");

               } catch (IOException ex) {

                   log.error("Could not initialize JDBC log file: ", ex);

               } catch (IllegalArgumentException ex) {

                   log.error("Could not initialize JDBC log file: ", ex);

               }
                
            }
        }

        jdbcLogInitialized=true;
    }

    /**
     * Repeating trigger that restarts the log into a new file on each rotation
     */
    private class RotateLogTrigger implements Triggerable
    {
        /**
         * Runs on the time service's schedule. Any exception is logged here instead of being
         * passed back to the time service.
         */
        public void trigger(Schedulable s)
        {
            if (debug)
                log.debug("RotateLogTrigger.trigger");
            try
            {
                startOrRestartLog();
            }
            catch (Exception e)
            {
                log.error("Exception Rotating jdbc log file", e);
            }
        }
    }

    /**
     * Begin timer for file rotation
     */
    private void initRotation()
    {
        if (!rotateLogProp.getValue())
            return;

        // The time services come from the running T3 server, so rotation can only be scheduled
        // inside a started server.
        TimeServicesDef timeServices = T3Srvr.getT3Srvr().getT3Services().time();
        long durationTimeMilliSecs;
        int timePeriodMins = dateLogRotationPeriodProp.getValue();
        // Long arithmetic, so periods above about 35791 minutes do not overflow the millisecond
        // value.
        durationTimeMilliSecs = 60000L*timePeriodMins;

        try
        {
            // Repeats once every period; for example, 1440 minutes gives 86400000 ms.
            TimeRepeat timer = new TimeRepeat(durationTimeMilliSecs);

            Date returnDate = null;
            
            Date rightNow = new Date();
            
            /**
             * If the user has not configured a date startup with period from now
             * else
             * calculate date based on the old hour mininute and second of old date
             * using current date
             */
            if (logRotationTimeBeginProp.getValue() == null || logRotationTimeBeginProp.getValue().length() < 1)
            {
                
                returnDate = new Date(rightNow.getTime() + dateLogRotationPeriodProp.getValue()*60000L);

                // just for debugging, who can ever remember math.
                if (debug)
                    log.debug("No Date specified, so schedule rotation for next timePeriodMins " +
                    "which is " + returnDate.toString());


            } else {

                try {
                    // A value that does not match MM-dd-yyyy-k:mm:ss throws ParseException, which
                    // falls back to now plus one period.
                    Date oldDate = DATE_FORMATTER.parse(logRotationTimeBeginProp.getValue());


                    // only do this calculation if the date is in the past
                    if (oldDate.getTime() < rightNow.getTime())
                    {
                        // date is in the past so reschedule
                        if (debug)
                            log.debug("Date is in the past");

                        // Starts from the current date and time, then copies in the configured
                        // hour, minute and second; the milliseconds keep their current value.
                        Calendar newDate = Calendar.getInstance();

                        Calendar oldCal = Calendar.getInstance();
                        oldCal.setTime(oldDate);

                        // always set the hour min and sec
                        if (debug)
                            log.debug("Setting the Hour, Minute and Second of current to future calendar");

                        newDate.set(Calendar.HOUR_OF_DAY, oldCal.get(Calendar.HOUR_OF_DAY));
                        newDate.set(Calendar.MINUTE, oldCal.get(Calendar.MINUTE));
                        newDate.set(Calendar.SECOND, oldCal.get(Calendar.SECOND));


                        // Periods over 10080 minutes take the configured weekday, and no loop
                        // moves that result past now. Periods under 1440 step forward by hours and
                        // the others by days, stopping at the first time not before now.
                        if (debug)
                            log.debug("Rotation time period is : "+dateLogRotationPeriodProp.getValue());

                        // if the period is larger than a week, use the day of the week specified from the user
                        if (dateLogRotationPeriodProp.getValue() > 10080)
                        {
                            if (debug)
                                log.debug("Rotation time period is greater than a week");

                            // use the same day of week as specified by the user for the rotation
                            newDate.set(Calendar.DAY_OF_WEEK, oldCal.get(Calendar.DAY_OF_WEEK));

                        } else {

                            if (debug)
                                log.debug("Rotation time period is NOT greater than a week");

                            // For example, with begin time 10:30:00 and now 14:10, the time starts
                            // at 10:30 today and reaches 14:30 after four additions. The step is
                            // 60 minutes even for a 30-minute period.
                            if (dateLogRotationPeriodProp.getValue() < 1440)
                            {
                                if (debug)
                                    log.debug("Rotation time period is less than a day");

                                // now we only support an hour or a day
                                while (newDate.getTime().getTime() < rightNow.getTime())
                                {
                                    if (debug)
                                        log.debug("add 60 minutes");
                                    newDate.add(Calendar.MINUTE, 60);
                                }

                            } else {

                                if (debug)
                                    log.debug("Rotation time period is equal or greter than a day, rolling a day");

                                // add carries into the month and year, and days are added only
                                // while the time is not yet ahead.
                                while (newDate.getTime().getTime() < rightNow.getTime())
                                {
                                    // For example, with begin time 23:00 and now 23:30, today's
                                    // 23:00 has passed, so one day is added to give 23:00
                                    // tomorrow.
                                    newDate.add(Calendar.DAY_OF_MONTH, 1);
                                }

                            }

                        }

                        returnDate = newDate.getTime();

                    } else {
                        // date was in the future, so use as is.
                        returnDate = oldDate;
                    }

                } catch (ParseException pe) {

                    // OK then, just use the whole Now + time period
                    log.error("\n\nCould not parse " + logRotationTimeBeginProp.getName() + "=" +
                              logRotationTimeBeginProp.getValue() + " because " + pe.getMessage() +
                              "\n\n");

                    returnDate = new Date(rightNow.getTime() + dateLogRotationPeriodProp.getValue()*60000L);
                }

            }
                

            // The trigger fires first at returnDate and then once every period after that.
            timer.setFirstScheduleTime(returnDate.getTime());

            // RotateLogTrigger is an inner class, so each firing calls startOrRestartLog on this
            // same instance.
            timeServices.getScheduledTrigger(timer, new RotateLogTrigger()).schedule();

            log.info("Log rotation scheduled to begin at : " + returnDate.toString());
            log.info("Log rotation taking place every : " + dateLogRotationPeriodProp.getValue() + " minutes");

        } catch (TimeTriggerException t) {
            // couldnt set rotation trigger, so just ...
            log.error("Could not schedule jdbc log rotation trigger", t);
        }

    }

    /**
     * Called from the constructor when debug is on.
     */
    private void dumpProperties() 
    {
      log.debug("Dumping JDBC logging properties state");
      log.debug(debugJdbcLogfile.toString());
      log.debug(logfileEnableProp.toString());
      log.debug(logfileProp.toString());
      log.debug(rotateLogProp.toString());
      log.debug(dateLogRotationPeriodProp.toString());
      log.debug(logRotationTimeBeginProp.toString());
   }
}
