// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/** Signals can not be made without the SDK: generate reports a failure. */
public class QueryInfo {
    private final String query;

    QueryInfo(String query) { this.query = query; }

    public String getQuery() { return query; }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        callback.onFailure("Query info is not available.");
    }
}
