package licensemodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A licence the app holds: its product, kind (1 a subscription, 2 a lifetime purchase), the
 * purchase token and, for a subscription, when it ends (ms).
 */
public final class LicenseInfo {
    public int type;
    public String productId;
    public String purchaseToken;
    public long expireTime;

    /** A lifetime licence is always valid; a subscription until it ends. */
    public boolean isValid() {
        if (type == 2) {
            return true;
        }
        return type == 1 && expireTime > System.currentTimeMillis();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("license_type", type);
            json.put("product_item_id", productId);
            json.put("purchase_token", purchaseToken);
            json.put("expires_timestamp", expireTime / 1000L);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static LicenseInfo fromJson(JSONObject json) {
        LicenseInfo info = new LicenseInfo();
        info.type = json.optInt("license_type");
        info.productId = json.optString("product_item_id", null);
        info.purchaseToken = json.optString("purchase_token", null);
        info.expireTime = json.optLong("expires_timestamp") * 1000L;
        return info;
    }
}
