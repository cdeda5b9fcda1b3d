package weblogic.common.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;

/**
 * Carries a WLSerializable inside ordinary Java serialization: its class name, then whatever its
 * own writeObject writes. Read back, it makes an empty instance, lets it read itself, and stands
 * aside for it (readResolve).
 */
public final class WLSerializableHolder implements Externalizable {
    private WLSerializable obj;

    /**
     * Externalizable needs a public no-arg constructor; readExternal fills obj.
     */
    public WLSerializableHolder() {
    }

    public WLSerializableHolder(WLSerializable obj) {
        this.obj = obj;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The object writes itself through WLObjectOutput methods, which a plain ObjectOutput
        // lacks.
        if (!(out instanceof WLObjectOutput)) {
            throw new IOException(obj.getClass().getName() + " can only be written to a WLObjectOutput");
        }
        out.writeUTF(obj.getClass().getName());
        obj.writeObject((WLObjectOutput) out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        if (!(in instanceof WLObjectInput)) throw new IOException("WLSerializable read from a plain ObjectInput");
        String name = in.readUTF();
        // Uses the stream's own loader order when there is one, so the name resolves like class
        // descriptors do.
        Class c = in instanceof WLObjectInputStream ? ((WLObjectInputStream) in).loadClass(name)
                : TengahClassLoaders.getTengahClassLoaders().loadClass(name);
        // Checked before newInstance, so a named class that is not WLSerializable is never
        // instantiated.
        if (!WLSerializable.class.isAssignableFrom(c)) throw new InvalidClassException(name, "not WLSerializable");
        try {
            // The class needs an accessible no-arg constructor.
            obj = (WLSerializable) c.newInstance();
        } catch (Exception e) {
            throw new InvalidClassException(name, "cannot be made: " + e);
        }
        obj.readObject((WLObjectInput) in);
    }

    /**
     * Returns the wrapped object in place of the holder, so readers never see the holder.
     */
    Object readResolve() throws ObjectStreamException {
        return obj;
    }
}
