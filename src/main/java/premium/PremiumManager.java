package premium;

import android.content.Context;

import common.AppContextHolder;
import common.Logger2;
import core.DownloadConfig;

/**
 * The user's licence state. A user is premium only while a valid licence is saved here by the
 * licence flow; nothing else makes one.
 */
public final class PremiumManager {
    public static final Logger2 LOG = Logger2.create(PremiumManager.class);
    private static volatile PremiumManager instance;

    public final DownloadConfig application;
    public final Context context;
    private volatile boolean pro;
    /** Checks the licence with the licence server. */
    public final license.LicenseController licenseController = new license.LicenseController();

    private PremiumManager(DownloadConfig application) {
        this.application = application;
        this.context = application;
    }

    public static PremiumManager getInstance() {
        if (instance == null) {
            synchronized (PremiumManager.class) {
                if (instance == null) {
                    instance = new PremiumManager(AppContextHolder.application);
                }
            }
        }
        return instance;
    }

    /** True while a valid licence (subscription or lifetime) is saved. */
    public boolean isPro() {
        return pro;
    }

    public boolean isPremium() {
        return pro;
    }
}
