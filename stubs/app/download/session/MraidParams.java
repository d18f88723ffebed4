// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.download.session;

import errors.AdError;
import mediation.AdCallbackHolder;
import mediation.MediationParams;

/** The MRAID creative's settings read from the mediation parameters. */
public class MraidParams {
    public Object loadType;
    public String placement;
    public int duration;
    public String tag;
    public boolean allowExpand;
    public Object orientation;
    public int timeoutMs;
    public boolean showClose;
    public int skipOffset;
    public int closeDelay;
    public boolean useCustomClose;
    public String creativeAdm;
    public boolean wrapMraid;

    /** The mediation here hands no creative, so creativeAdm stays unset. */
    public MraidParams(MediationParams mediationParams) {
    }

    /** Without markup the load fails at once and the callback hears why. */
    public boolean validate(AdCallbackHolder callback) {
        if (creativeAdm == null || creativeAdm.isEmpty()) {
            callback.onError(AdError.create("MRAID creative markup is missing", null));
            return false;
        }
        return true;
    }
}
