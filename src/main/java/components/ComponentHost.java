/*
 * Keeps a type-to-instance map behind a synchronized get(), which returns the cached instance or
 * builds and caches one on its first request.
 */
package components;

import java.util.HashMap;
import java.util.Map;

import common.AppContextHolder;
import remoteconfig.RemoteConfigRegistry;

/** The app's shared components, one instance of each kind, made when first asked for. */
public final class ComponentHost {
    private static final ComponentHost INSTANCE = new ComponentHost();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static ComponentHost getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            // RemoteConfigRegistry is the only type it can build; it receives
            // AppContextHolder.context as it is at that first call.
            if (type == RemoteConfigRegistry.class) {
                component = new RemoteConfigRegistry(AppContextHolder.context);
            } else {
                // Any other type throws and nothing is cached, so every later request for it
                // throws again.
                throw new IllegalArgumentException("No component of type " + type.getName());
            }
            components.put(type, component);
        }
        return (T) component;
    }
}
