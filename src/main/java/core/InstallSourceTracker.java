package core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import common.Logger2;
import prefs.PreferenceStore;

/** Where the app was installed from ("cpc", "organic", ...), recorded once from the referrer. */
public final class InstallSourceTracker {
    public static final Logger2 logger = Logger2.create(InstallSourceTracker.class);
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private InstallSourceTracker() {
    }

    /** Told once the install source is recorded. */
    public interface Listener {
        void onInstallSource(String installSource);
    }

    public static final class InstallSourcePrefs {
        public static final PreferenceStore PREFS = new PreferenceStore("install_source");

        private InstallSourcePrefs() {
        }

        /** The recorded source, or "unknown" before one is recorded. */
        public static String getInstallSource(Context context) {
            return PREFS.getString(context, "install_source", "unknown");
        }
    }

    /** Records the source and tells the listeners. */
    public static void recordInstallSource(Context context, String installSource) {
        InstallSourcePrefs.PREFS.putString(context, "install_source", installSource);
        logger.debug("Install source recorded: " + installSource);
        for (Listener listener : listeners) {
            listener.onInstallSource(installSource);
        }
    }

    /** The source a referrer names: its utm_medium ("cpc", ...), else "organic". */
    public static String sourceOf(String referrer) {
        if (referrer != null) {
            for (String part : referrer.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0 && "utm_medium".equals(part.substring(0, eq)) && eq < part.length() - 1) {
                    return part.substring(eq + 1);
                }
            }
        }
        return "organic";
    }
}
