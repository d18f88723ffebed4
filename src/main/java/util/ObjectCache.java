package util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory hand-over of objects between screens: put(value, key) stores, get(key) reads (null
 * when absent or when the value is null, which removes the key).
 */
public final class ObjectCache {
    private static final ObjectCache INSTANCE = new ObjectCache();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static ObjectCache getInstance() {
        return INSTANCE;
    }

    public void put(Object value, String key) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Object remove(String key) {
        return values.remove(key);
    }

    public Object getCache(String key) {
        return get(key);
    }
}
