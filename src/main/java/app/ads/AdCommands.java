package app.ads;

import java.util.HashMap;
import java.util.Map;

import app.control.VisibilityChanger;
import app.icons.AdRunnable;
import app.tracking.AdScope;
import app.video.AdLog;

/**
 * The ad's script commands: the elements a creative names by key, the scope the command coroutines
 * run in and the listener that hears the ad. A command naming a missing key or an element of the
 * wrong kind is logged and does nothing.
 */
public class AdCommands {
    public final Map<String, Object> elements = new HashMap<>();
    public final AdScope scope = new AdScope();
    public AdEventListener listener;
    /** Whether a prioritized visibility change holds; another may not undo it. */
    public boolean priorityHeld;

    public void register(String key, Object element) {
        elements.put(key, element);
    }

    public Object find(String key) {
        return elements.get(key);
    }

    public static void reportMissing(AdCommands commands, String command, String key) {
        AdLog.log("AdCommands", "%s: no element %s", true, command, key);
    }

    public static void reportWrongType(AdCommands commands, String command, String key, String type) {
        AdLog.log("AdCommands", "%s: element %s is not a %s", true, command, key, type);
    }

    /**
     * Applies a visibility change (the action) unless a prioritized one holds and this one has no
     * priority; a prioritized change then holds.
     */
    public static void applyVisibility(AdCommands commands, VisibilityChanger target, boolean visible, boolean hasPriority, AdRunnable action) {
        if (commands.priorityHeld && !hasPriority) {
            return;
        }
        if (hasPriority) {
            commands.priorityHeld = true;
        }
        action.run();
    }
}
