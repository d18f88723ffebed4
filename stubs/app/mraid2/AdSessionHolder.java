// Stand-in for the BidMachine MRAID ad view (renamed into app packages; not rebuilt): called members
// only. No MRAID creative is ever shown here.
package app.mraid2;

import android.content.Context;

import errors.AdErrorInfo;

public class AdSessionHolder {
    public Context context;
    public Params params;
    public final AdSessionCore sessionCore = new AdSessionCore();

    public AdSessionHolder() {
    }

    public AdSessionHolder(Context context, Params params) {
        this.context = context;
        this.params = params;
    }

    /** No creative is shown here: the session's listener hears that loading failed. */
    public void load(String creativeAdm) {
        if (params != null && params.listener != null) {
            params.listener.onError(this, new AdErrorInfo(0, "No MRAID creative is shown here"));
        }
    }

    /** Nothing loaded, so nothing shows: the session's listener hears that showing failed. */
    public void show(android.app.Activity activity) {
        if (params != null && params.listener != null) {
            params.listener.onShowFailed(this, new AdErrorInfo(0, "No MRAID creative is shown here"));
        }
    }

    public void destroy() {
        sessionCore.mediaSessionState = null;
    }

    /** What the session is built with. */
    public static class Params {
        public final AdFormat format;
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
        public Object measurer;
        public boolean fullscreen;
        public MraidListener listener;

        public Params(AdFormat format) {
            this.format = format;
        }
    }
}
