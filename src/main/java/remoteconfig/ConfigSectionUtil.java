package remoteconfig;

import common.Logger2;

/** Reads values nested in a remote config section. */
public final class ConfigSectionUtil {
    public static final Logger2 logger = Logger2.create(ConfigSectionUtil.class);

    private ConfigSectionUtil() {
    }

    /**
     * The value at path[start..] inside the section: each part but the last names a nested section,
     * the last names the value. A missing section or value reads "null".
     */
    public static String getNestedValue(ConfigSection section, String[] path, int start) {
        ConfigSection current = section;
        for (int i = start; i < path.length - 1; i++) {
            current = current.getSection(path[i]);
            if (current == null) {
                return "null";
            }
        }
        return current.getString(path[path.length - 1], "null");
    }
}
