// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

/** Describes a response; with no ad served there is no loaded adapter. */
public class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }

    public String getResponseId() { return null; }
}
