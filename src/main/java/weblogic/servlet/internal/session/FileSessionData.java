/*
 * Session state that is written to and read from a stream field by field through Externalizable.
 * The attribute dictionary is included only when it is not the shared empty one.
 */
package weblogic.servlet.internal.session;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Dictionary;

/**
 * This is the data that is saved to disk for persistent sessions.
 */
public class FileSessionData extends SessionData implements Externalizable
{

    /**
     * Transient and never written by writeExternal, so it does not survive a round trip.
     */
    protected transient int refCnt; 

    static final long serialVersionUID = -5661400803410758287L;

    /**
     * Required method for <code>Externalizable</code>.
     */
    public FileSessionData() {

    }

    /**
     * Required method for <code>Externalizable</code>.
     */

    public void writeExternal(ObjectOutput out)
	   throws IOException { 

        out.writeUTF(this.id);
        // Written early so that readExternal knows whether an attribute object follows at the end;
        // the read order must match this write order exactly.
        out.writeBoolean(this.attributes != Sessions.EMPTY_ATTRS);
        out.writeBoolean(this.isNew);
        out.writeBoolean(this.isValid);
        out.writeLong(this.creationTime);

        out.writeLong(this.accessTime);
        out.writeInt(this.maxInactiveInterval);
        if (this.attributes != Sessions.EMPTY_ATTRS) 
            out.writeObject(this.attributes);
   }

   public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {

         this.id = in.readUTF();
         boolean hasAttrs = in.readBoolean();
         this.isNew = in.readBoolean();
         this.isValid = in.readBoolean();
         this.creationTime = in.readLong();
         this.accessTime = in.readLong();
         this.maxInactiveInterval = in.readInt();

         // When the flag is false, attributes keeps whatever value it had after construction.
         if (hasAttrs)
             this.attributes = (Dictionary) in.readObject();
   }
}
