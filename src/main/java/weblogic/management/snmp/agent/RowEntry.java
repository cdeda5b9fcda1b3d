package weblogic.management.snmp.agent;

/** A table row whose column values are known when it is made (listen ports, class path entries ...). */
class RowEntry extends BaseTableEntry {
    private final int[] instance;
    private final Object[] values;

    RowEntry(int[] instance, Object[] values) {
        this.instance = instance;
        this.values = values;
    }

    public int[] getInstanceOID() {
        return instance;
    }

    /**
     * A column outside 1..values.length gives null. processGet reports that as no such instance,
     * and getNext skips it.
     */
    public Object getColumnValue(int column, String name) {
        return column >= 1 && column <= values.length ? values[column - 1] : null;
    }
}
