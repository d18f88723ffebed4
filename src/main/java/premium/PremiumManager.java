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
    /** The old encrypted licence store (moved from once at start). */
    public final license.LicenseStore licenseStore;
    /** Licences the app holds, by group, as JSON. */
    public static final prefs.PreferenceStore LICENSES = new prefs.PreferenceStore("license_info");

    private PremiumManager(DownloadConfig application) {
        this.application = application;
        this.context = application;
        this.licenseStore = new license.LicenseStore(application);
        licensemodel.LicenseInfo info = getLicenseInfo("default");
        this.pro = info != null && info.isValid();
    }

    /** The licence saved for the group, or null. */
    public licensemodel.LicenseInfo getLicenseInfo(String group) {
        String json = LICENSES.getString(context, "license_" + group, null);
        if (json == null) {
            return null;
        }
        try {
            return licensemodel.LicenseInfo.fromJson(new org.json.JSONObject(json));
        } catch (org.json.JSONException e) {
            LOG.error(null, e);
            return null;
        }
    }

    /** Saves the group's licence; the app is pro while the default licence is valid. */
    public static void saveLicenseInfo(String group, licensemodel.LicenseInfo info) {
        PremiumManager manager = getInstance();
        LICENSES.setString(manager.context, "license_" + group, info == null ? null : info.toJson().toString());
        if ("default".equals(group)) {
            boolean pro = info != null && info.isValid();
            if (pro != manager.pro) {
                manager.pro = pro;
                org.greenrobot.eventbus.EventBus.getDefault().post(new license.LicenseStatusEvent());
            }
        }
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
