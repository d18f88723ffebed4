// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
