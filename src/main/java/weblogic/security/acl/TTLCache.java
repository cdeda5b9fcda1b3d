package weblogic.security.acl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded cache whose entries expire a fixed time after they were put. When full, the entry
 * put longest ago is dropped.
 */
public class TTLCache {

    private final long ttlMillis;
    private final LinkedHashMap map;

    public TTLCache(final int maxSize, long ttlMillis) {
        this.ttlMillis = ttlMillis;
        // Kept in insertion order, so the eldest entry is the one put longest ago.
        this.map = new LinkedHashMap() {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // Evicts once a put takes the size past maxSize, so at most maxSize entries
                // remain.
                return size() > maxSize;
            }
        };
    }

    public synchronized Object put(Object key, Object value) {
        // Removed first, so a key put again moves to the newest position and its deadline
        // restarts.
        Object[] old = (Object[]) map.remove(key);
        map.put(key, new Object[] {value, new Long(System.currentTimeMillis() + ttlMillis)});
        return (old == null) ? null : old[0];
    }

    /** The value, or null when absent or expired (an expired entry is removed). */
    public synchronized Object get(Object key) {
        Object[] e = (Object[]) map.get(key);
        if (e == null) return null;
        // Reaching the deadline exactly counts as expired. An expired entry that is never read
        // stays until removed or evicted.
        if (((Long) e[1]).longValue() <= System.currentTimeMillis()) {
            map.remove(key);
            return null;
        }
        return e[0];
    }

    public synchronized Object remove(Object key) {
        Object[] e = (Object[]) map.remove(key);
        return (e == null) ? null : e[0];
    }

    public synchronized int size() { return map.size(); }
}
