/*
 * Pairs a listener with the SignalResult for one signal request; both fields are final.
 */
package app.signals;

import com.unity3d.scar.adapter.common.a_2;

public final class SignalRequest<T> {

    public final a_2 listener;
    public final SignalResult result;

    public SignalRequest(a_2 listener, SignalResult result) {
        this.listener = listener;
        this.result = result;
    }
}
