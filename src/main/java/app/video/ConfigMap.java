package app.video;

import java.util.HashMap;

/**
 * Holds an untyped HashMap that starts empty. Callers choose its key and value types.
 */
public final class ConfigMap {

    public final HashMap values;

    public ConfigMap() {
        this.values = new HashMap();
    }
}
