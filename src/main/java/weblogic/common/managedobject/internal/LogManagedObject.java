package weblogic.common.managedobject.internal;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.ManagedContentsEvent;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.MetaData;
import weblogic.utils.model.I18nStringDef;

/**
 * A log shown as a managed object: it observes a stream of log text (each
 * update's argument is the text written), keeps the last MAX_LINES lines and
 * reports each new line as a contents event. The log file properties are shown
 * as its properties.
 */
public class LogManagedObject extends ManagedObject implements Observer {
    /**
     * Beyond this count, the oldest line is dropped for each new one.
     */
    public static final int MAX_LINES = 500;
    public static final String LINES = "Lines";

    private final MetaData metaData;
    private final Vector lines = new Vector();
    /**
     * Never null, because setLogFileProps stores an empty array in place of null.
     */
    private Object[] logFileProps = new Object[0];

    public LogManagedObject(I18nStringDef name) {
        metaData = new MetaData(name, "/weblogic/admin/images/log.gif", null);
    }

    protected MetaData getManagedObjectMetaData() { return metaData; }

    /** The configuration properties of the log file (its name, whether it is on ...). */
    public synchronized void setLogFileProps(Object[] props) {
        // Cloned so that later changes to the caller's array do not alter the shown properties.
        logFileProps = props == null ? new Object[0] : (Object[]) props.clone();
    }

    public void update(Observable source, Object written) {
        if (written == null) return;
        // A byte[] is decoded in the platform default charset.
        String text = written instanceof byte[] ? new String((byte[]) written) : written.toString();
        // "a\n\nb" gives "a", "", "b". A trailing newline adds no empty line, and empty text adds
        // nothing.
        int start = 0;
        while (start < text.length()) {
            int nl = text.indexOf('\n', start);
            String line = text.substring(start, nl < 0 ? text.length() : nl);
            start = nl < 0 ? text.length() : nl + 1;
            // The lock covers only the buffer; the event is sent outside it.
            synchronized (this) {
                lines.addElement(line);
                if (lines.size() > MAX_LINES) lines.removeElementAt(0);
            }
            updateContents(ManagedContentsEvent.class, line);
        }
    }

    public synchronized String[] getLines() {
        String[] r = new String[lines.size()];
        lines.copyInto(r);
        return r;
    }

    public synchronized BaseManagedPropertyDef[] getManagedProperties() {
        BaseManagedPropertyDef[] r = new BaseManagedPropertyDef[logFileProps.length + 1];
        // Entry 0 is always the line buffer, followed by LogFileProperty0, LogFileProperty1, and
        // so on.
        r[0] = new ManagedProperty(LINES, getLines(), 2, 0, DisplayTypeDictionary.nonSettableText);
        for (int i = 0; i < logFileProps.length; i++) {
            r[i + 1] = new ManagedProperty("LogFileProperty" + i, String.valueOf(logFileProps[i]), 1, 0,
                                           DisplayTypeDictionary.nonSettableString);
        }
        return r;
    }
}
