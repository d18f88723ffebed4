package app.ads5;

import android.content.Context;

import app.ads4.AdType;
import common.Logger2;
import remoteconfig.RemoteConfig;
import premium.PremiumManager;

import java.util.HashSet;

/**
 * Decides whether an ad of a type may be shown for a scene: never for a user with the licence,
 * and for a free user as the remote config's "ads" section allows ("<Type>AdEnabled" for the type,
 * "<scene>Enabled" for the scene, both on unless set off).
 */
public final class AdPermissionChecker {
    public static final Logger2 logger = new Logger2("AdPermissionChecker");
    public static final HashSet backToFrontActivitiesWhitelist = new HashSet();
    public static final HashSet backToFrontActivitiesBlacklist = new HashSet();
    public static Context context;

    /**
     * Called when the main screen is ready; keeps the application context for ad messages.
     */
    public static void init(Context activity, Object listener) {
        context = activity.getApplicationContext();
    }

    public static boolean isAdAllowed(Context context, AdType adType, String scene) {
        return shouldShowAd(context, adType, scene);
    }

    public static boolean shouldShowAd(Context context, AdType adType, String scene) {
        if (PremiumManager.getInstance().isPremium()) {
            logger.debug("Premium user, do not show " + adType + " ads");
            return false;
        }
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        if (!remoteConfig.getBoolean("ads", adType.name() + "AdEnabled", true)) {
            logger.debug(adType + " ads are disabled by remote config");
            return false;
        }
        if (scene != null && !remoteConfig.getBoolean("ads", scene + "Enabled", true)) {
            logger.debug("Scene " + scene + " is disabled by remote config");
            return false;
        }
        return true;
    }
}
