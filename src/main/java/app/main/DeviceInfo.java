package app.main;

import android.content.Context;

import app.reporting.ReportingListener;

/**
 * The ad SDK core's device facts (NextGen.deviceInfo): the advertising id with its MD5 and SHA-1
 * hashes and the limit-ad-tracking flag, filled by the advertising id lookup (CallbackAdapter).
 */
public final class DeviceInfo {
    public Context context;
    public Boolean limitAdTracking;
    public String advertisingId;
    public String advertisingIdMd5;
    public String advertisingIdSha1;
    public ReportingListener reportingCallback;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /** The device fields an ad request carries: the advertising id and the tracking limit. */
    public java.util.Map<String, String> getDeviceParams() {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        if (advertisingId != null) {
            params.put("ifa", advertisingId);
        }
        params.put("dnt", Boolean.TRUE.equals(limitAdTracking) ? "1" : "0");
        return params;
    }
}
