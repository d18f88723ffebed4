// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): keeps
// the listeners registered on an owner for as long as the owner lives.
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ListenerRegistry {
    private static final Map<Object, List<Object>> LISTENERS = new WeakHashMap<>();

    private ListenerRegistry() {
    }

    public static synchronized void register(Object owner, Object listener) {
        List<Object> list = LISTENERS.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(owner, list);
        }
        list.add(listener);
    }
}
