/*
 * A contract for collecting signals for an ad type, with or without an ad unit id, into a given
 * SignalResult.
 */
package app.signals;

import android.content.Context;

import app.ads7.AdType;

import com.unity3d.scar.adapter.common.a_2;

public interface SignalCollector {

    void collectSignalsWithAdUnit(Context context, String adUnitId, AdType adType, a_2 listener, SignalResult result);

    void collectSignals(Context context, AdType adType, a_2 listener, SignalResult result);
}
