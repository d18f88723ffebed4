package androidx.datastore.preferences.protobuf;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

/**
 * Merged lambda (R8) with no captured value: hears that the ad inspector closed, and does nothing.
 */
public final class x0_2 implements OnAdInspectorClosedListener {
    @Override
    public final void onAdInspectorClosed(AdInspectorError error) {
    }
}
