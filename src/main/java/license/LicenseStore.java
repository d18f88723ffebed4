package license;

import android.content.Context;

import org.json.JSONObject;

import common.Logger2;
import licensemodel.LicenseInfo;
import prefs.PreferenceStore;

/**
 * The old, encrypted place of the licence ("LicenseInfo" in its preferences). Its key is not
 * part of this code (none is made), so nothing in it can be read: the start-up move finds nothing.
 */
public final class LicenseStore {
    public static final Logger2 LOG = new Logger2("LicenseStore");

    public final Context context;
    public final PreferenceStore preferences = new PreferenceStore("license_store");
    public final String cipherKey = null;

    public LicenseStore(Context context) {
        this.context = context;
    }

    public LicenseInfo parseLicenseInfo(JSONObject json) {
        return LicenseInfo.fromJson(json);
    }
}
