package safety;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import common.Logger2;

/**
 * Keeps one failing feature from failing the app again: an object (or class) whose code threw is
 * flagged, and callers skip flagged ones from then on.
 */
public final class CrashShield {
    public static final Logger2 LOG = new Logger2("CrashShield");
    private static final Set<Object> crashing = Collections.newSetFromMap(
            Collections.synchronizedMap(new WeakHashMap<Object, Boolean>()));

    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object target) {
        return target != null && crashing.contains(target);
    }

    public static boolean isCrashing(Object target) {
        return isObjectCrashing(target);
    }

    public static void handleThrowable(Object target, Throwable throwable) {
        LOG.error("disabled after a failure: " + target, throwable);
        if (target != null) {
            crashing.add(target);
        }
    }
}
