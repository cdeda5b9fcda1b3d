package weblogic.management.snmp.agent;

import java.util.Vector;

import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.agent.AgentNoNextObject;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.AgentUtil;
import com.adventnet.snmp.snmp2.agent.SimpleRequestHandler;

/**
 * An instrumented table under its OID: table.1.column.instance, columns named as the MIB names
 * them. Its rows are rebuilt from the server map by update(); refreshIntervalExpired() marks the
 * rows (and the values they cache) stale.
 */
public class BaseTableRequestHandler extends SimpleRequestHandler {
    /**
     * Selects which rows ServerMap.makeRows builds for this table.
     */
    static final int CLUSTER = 1, SERVER = 2, LISTEN = 3, CLASSPATH = 4, JDBC_POOL = 5;

    private final BEA_WEBLOGIC_MIB agent;
    private final int kind;
    private final String[] columns;
    private Vector table = new Vector();
    private boolean stale = true;
    private int generation;

    BaseTableRequestHandler(BEA_WEBLOGIC_MIB agent, int kind, int[] oid, String[] columns) {
        this.agent = agent;
        this.kind = kind;
        this.columns = columns;
        setSubRoot(oid);
    }

    BEA_WEBLOGIC_MIB getAgent() { return agent; }
    int getKind() { return kind; }
    int getGeneration() { return generation; }

    public synchronized boolean isStale() {
        return stale;
    }

    /**
     * Raising the generation also makes every value a row cached before now stale for needsFetch,
     * not just the rows.
     */
    public synchronized void refreshIntervalExpired() {
        stale = true;
        generation++;
    }

    /** Rebuilds the rows from what the agent's servers last reported, in instance order. */
    public void update() {
        // Rows are built and sorted outside the lock. Only the swap below is locked, so readers
        // see either the whole old vector or the whole new one.
        ServerMap map = agent.getServerMap();
        Vector rows = map == null ? new Vector() : map.makeRows(this);
        Vector sorted = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            BaseTableEntry e = (BaseTableEntry) rows.elementAt(i);
            e.setRequestHandler(this);
            int j = 0;
            while (j < sorted.size() && compare(((BaseTableEntry) sorted.elementAt(j)).getInstanceOID(), e.getInstanceOID()) < 0) j++;
            sorted.insertElementAt(e, j);
        }
        synchronized (this) {
            table = sorted;
            stale = false;
        }
    }

    public synchronized Vector getTableVector() {
        return table;
    }

    /** The row of that server (a null cluster matches any). */
    public BaseTableEntry getEntry(String cluster, String server) {
        Vector t = getTableVector();
        for (int i = 0; i < t.size(); i++) {
            if (!(t.elementAt(i) instanceof ServerEntry)) continue;
            ServerEntry e = (ServerEntry) t.elementAt(i);
            if (server.equals(e.getEntryServerName()) && (cluster == null || cluster.equals(e.serverClusterName))) return e;
        }
        return null;
    }

    public SnmpVar processGet(int[] suffix) throws AgentSnmpException {
        BaseTableEntry e = null;
        // The suffix is 1.column.instance, with at least one instance sub-id and column in
        // 1..columns.length. For example 1.2.x... reads column 2 through the getter named
        // columns[1].
        if (suffix.length > 2 && suffix[0] == 1 && suffix[1] >= 1 && suffix[1] <= columns.length) {
            e = find(instance(suffix));
        }
        if (e == null) AgentUtil.throwNoSuchInstance();
        Object v = e.getColumnValue(suffix[1], columns[suffix[1] - 1]);
        // A null value is reported as no such instance, the same as a missing row.
        if (v == null) AgentUtil.throwNoSuchInstance();
        return SnmpVar.fromObject(v);
    }

    /** Column by column, row by row; cells whose value can't be had are skipped. */
    public Object[] processGetNext(int[] suffix) throws AgentSnmpException {
        Vector t = getTableVector();
        for (int col = 1; col <= columns.length; col++) {
            for (int i = 0; i < t.size(); i++) {
                BaseTableEntry e = (BaseTableEntry) t.elementAt(i);
                int[] inst = e.getInstanceOID();
                int[] s = new int[inst.length + 2];
                s[0] = 1;
                s[1] = col;
                System.arraycopy(inst, 0, s, 2, inst.length);
                // A null suffix starts at the first cell. Cells at or before the asked OID are
                // passed over.
                if (suffix != null && compare(s, suffix) <= 0) continue;
                try {
                    Object v = e.getColumnValue(col, columns[col - 1]);
                    if (v != null) return new Object[] { s, SnmpVar.fromObject(v) };
                } catch (AgentSnmpException skip) {
                }
            }
        }
        // Reached when no column or row has a readable cell after the suffix.
        throw new AgentNoNextObject();
    }

    public void processSet(int[] suffix, SnmpVar value) throws AgentSnmpException {
        BaseTableEntry e = null;
        if (suffix.length > 2 && suffix[0] == 1 && suffix[1] >= 1 && suffix[1] <= columns.length) {
            e = find(instance(suffix));
        }
        if (e == null) AgentUtil.throwNoSuchInstance();
        e.setColumnValue(suffix[1], columns[suffix[1] - 1], value);
    }

    private static int[] instance(int[] suffix) {
        // Drops the leading "1.column" to leave the row's instance.
        int[] r = new int[suffix.length - 2];
        System.arraycopy(suffix, 2, r, 0, r.length);
        return r;
    }

    private BaseTableEntry find(int[] inst) {
        Vector t = getTableVector();
        for (int i = 0; i < t.size(); i++) {
            BaseTableEntry e = (BaseTableEntry) t.elementAt(i);
            if (compare(e.getInstanceOID(), inst) == 0) return e;
        }
        return null;
    }
}
