/*
 * Collects every error raised while loading one persistence type for a CMP entity bean into one
 * exception. The collected exceptions are held by the parent class and read back through
 * getExceptions. getMessage builds a multi-line report naming the bean's JNDI name and the type's
 * display name when set, then lists each collected exception's message on its own line.
 */
package weblogic.ejb.persistence;

import com.sun.java.util.collections.Iterator;

import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.utils.ErrorCollectionException;
import weblogic.utils.PlatformConstants;

/**
 * All exceptions that occur while loading a specific Persistence Type are
 * placed in a PersistenceLoadingException.
 *
 */
public class PersistenceLoadingException
    extends  ErrorCollectionException
    implements PlatformConstants {

    /**
     * Both stay null when the no-argument constructor is used, and getMessage then omits their
     * lines.
     */
    private PersistenceType      type;
    private EntityBeanDescriptor ebd;

    /** Default constructor */
    public PersistenceLoadingException() {
        // This text is passed to the parent, but the overridden getMessage below does not include
        // it.
        super("Could not load specified Persistence Type for CMP bean.");
    }

    public PersistenceLoadingException(PersistenceType type,
                                       EntityBeanDescriptor ebd) {
        this();
        this.type = type;
        this.ebd  = ebd;
    }

    /**
     * Compiles all of the Exception messages together and returns them as
     * one message
     */
    public String getMessage() {
        StringBuffer msg = new StringBuffer();
        msg.append("Could not setup PersistenceType for bean ");

        if (ebd != null) {
            msg.append("'").append(ebd.getJNDINameString()).append("'.");
        }
        // EOL is the line separator supplied by PlatformConstants.
        msg.append(EOL);

        if (type != null) {
            msg.append("Error occurred while processing persistence type '");
            msg.append(type.getDisplayName()).append("'.").append(EOL);
        }

        msg.append("Due to the following underlying exceptions:"+EOL);

        // Each collected exception becomes one line indented by three spaces.
        for (Iterator iac = getExceptions().iterator(); iac.hasNext();) {
            Exception  e = (Exception) iac.next();
            String tmp = e.getMessage();
            // Exceptions without a message fall back to toString, which still names their class.
            if (tmp == null) {
                tmp = e.toString();
            }
            msg.append("   "+tmp+EOL);
        }

        return msg.toString();
    }
}
