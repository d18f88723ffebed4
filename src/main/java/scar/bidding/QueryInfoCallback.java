/*
 * Receives the result of one query-info generation and stores either the query string under key or
 * the error message in the shared result. It then counts the pending group down.
 */
package scar.bidding;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.signals.BaseSignalCollector;
import app.signals.SignalRequest;

import com.unity3d.scar.adapter.common.a_2;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    /**
     * Map key for the query string; set before generation starts.
     */
    public String key;
    public SignalRequest signal;

    public QueryInfoCallback(){

    }

    @Override
    public void onFailure(String errorMessage) {
        signal.result.error = errorMessage;
        a_2 group = signal.listener;
        // Leave the pending group; run the completion task once all signals are in
        synchronized (group) {
            if (--group.a <= 0) {
                BaseSignalCollector.SignalsNotifier task = group.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        signal.result.signals.put(key, queryInfo.getQuery());
        a_2 group = signal.listener;
        // Same countdown as onFailure, held under the group's lock so concurrent callbacks do not
        // race on the count.
        synchronized (group) {
            if (--group.a <= 0) {
                BaseSignalCollector.SignalsNotifier task = group.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }
}
