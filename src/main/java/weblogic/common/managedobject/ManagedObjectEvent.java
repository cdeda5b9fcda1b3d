package weblogic.common.managedobject;

import java.io.Serializable;

/** A change reported by a managed object: an addition, a deletion or a change. */
public abstract class ManagedObjectEvent implements Serializable {
    /**
     * An event made without arguments reports CHANGE until init sets another kind, since kind
     * starts at 0.
     */
    public static final int CHANGE = 0;
    public static final int ADD = 1;
    public static final int DELETE = 2;

    private BaseManagedObjectDef source;
    private int kind;

    protected ManagedObjectEvent() {}

    protected ManagedObjectEvent(BaseManagedObjectDef source, int kind) {
        init(source, kind);
    }

    /**
     * Package-private so that events made by class can be filled in after construction.
     */
    final void init(BaseManagedObjectDef source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    public BaseManagedObjectDef getSource() { return source; }
    public boolean isReportingAdd() { return kind == ADD; }
    public boolean isReportingDelete() { return kind == DELETE; }
}
