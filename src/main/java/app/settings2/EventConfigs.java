/*
 * Reads a per-platform event name map from remote config: an integer index picks a platform name,
 * the "app" section named after that platform is fetched, and each key with a string value is
 * copied into a new map. The three static sets are declared without initializers.
 */
package app.settings2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import remoteconfig.ConfigSection;
import remoteconfig.RemoteConfig;

public final class EventConfigs {

    public static HashSet<String> firedEventSet;
    public static HashSet<String> pendingEventSet;
    public static HashSet<String> cachedEventSet;

    public static HashMap<String, String> loadEventMap(int platformIndex) {
        RemoteConfig config = RemoteConfig.getInstance();
        String platform = switch (platformIndex) {
            case 1 -> "Facebook";
            case 2 -> "Adjust";
            case 3 -> "Singular";
            case 4 -> "TikTok";
            // Any index outside 1 to 4 throws NullPointerException rather than returning an empty
            // map.
            default -> throw new NullPointerException();
        };

        ConfigSection section = config.getSection("app", platform + "Events");
        if (section == null) return new HashMap<>();

        // Keys come from the section's JSON, and keys whose string value is null are skipped.
        Iterator<String> iterator = section.json.keys();
        HashMap<String, String> result = new HashMap<>();
        while (iterator.hasNext()) {
            String k = iterator.next();
            String v = section.getString(k, null);
            if (v != null) result.put(k, v);
        }
        return result;
    }
}
