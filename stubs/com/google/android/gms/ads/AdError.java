// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getDomain() { return domain; }

    @Override
    public String toString() { return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }"; }
}
