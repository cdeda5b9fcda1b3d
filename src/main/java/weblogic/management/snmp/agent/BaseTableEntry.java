package weblogic.management.snmp.agent;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.AgentUtil;

/**
 * One row of an instrumented table. Column n is read by the getter named after the column
 * (getServerName ...) and written by its setter taking an SnmpVar. Fetched values are cached: a
 * value fetched "once" stays, the others until the table's refresh interval expires.
 */
public abstract class BaseTableEntry {
    private BaseTableRequestHandler handler;
    private final Hashtable fetchedIn = new Hashtable();   // key -> Integer(table generation)

    public abstract int[] getInstanceOID();

    public void setRequestHandler(BaseTableRequestHandler h) {
        handler = h;
    }

    public BaseTableRequestHandler getRequestHandler() {
        return handler;
    }

    /**
     * A key never cached needs fetching. A value fetched "once" is then kept for good. Any other
     * value is fetched again when the table's generation has passed the one it was cached in, or
     * every time if there is no handler.
     */
    protected boolean needsFetch(String key, boolean once) {
        Integer gen = (Integer) fetchedIn.get(key);
        if (gen == null) return true;
        return !once && (handler == null || gen.intValue() < handler.getGeneration());
    }

    protected void haveCachedValue(String key, boolean once) {
        // Records the generation the value was cached in. With no handler this is 0, but
        // needsFetch then refetches anyway.
        fetchedIn.put(key, new Integer(handler == null ? 0 : handler.getGeneration()));
    }

    /** Attribute attr of the managed object at path ("Server" is the server's own) of that server. */
    protected Object getValue(String cluster, String server, String path, String attr) throws AgentSnmpException {
        ServerMap map = handler == null ? null : handler.getAgent().getServerMap();
        // With no handler or no server map yet, the read fails as a general error.
        if (map == null) AgentUtil.throwGenErr();
        return map.getValue(cluster, server, path, attr);
    }

    public Object getColumnValue(int column, String name) throws AgentSnmpException {
        return call("get" + name, new Class[0], new Object[0]);
    }

    public void setColumnValue(int column, String name, SnmpVar value) throws AgentSnmpException {
        call("set" + name, new Class[] { SnmpVar.class }, new Object[] { value });
    }

    private Object call(String method, Class[] types, Object[] args) throws AgentSnmpException {
        try {
            // getMethod finds only public methods, inherited ones included, so a column accessor
            // must be public to be reached.
            return getClass().getMethod(method, types).invoke(this, args);
        } catch (NoSuchMethodException e) {
            // A missing getter means the column has no instance here; a missing setter means the
            // column is read-only.
            if (types.length == 0) AgentUtil.throwNoSuchInstance();
            AgentUtil.throwNotWritable();
        } catch (InvocationTargetException e) {
            // SNMP errors raised by the accessor pass through unchanged; any other failure becomes
            // a general error.
            if (e.getTargetException() instanceof AgentSnmpException) throw (AgentSnmpException) e.getTargetException();
            AgentUtil.throwGenErr();
        } catch (IllegalAccessException e) {
            AgentUtil.throwGenErr();
        }
        return null;
    }
}
