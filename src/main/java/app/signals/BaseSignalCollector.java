/*
 * A base for signal collectors that holds a runnable, which reports one finished SignalResult to a
 * SignalsListener.
 */
package app.signals;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseSignalCollector implements SignalCollector {

    public final class SignalsNotifier implements Runnable {

        public final SignalsListener listener;
        public final SignalResult result;

        public SignalsNotifier(SignalsListener listener, SignalResult result) {
            this.listener = listener;
            this.result = result;
        }

        @Override
        public final void run() {
            SignalResult signalResult = this.result;
            HashMap signals = signalResult.signals;
            int size = signals.size();
            SignalsListener signalsListener = this.listener;
            // Collected signals take precedence over any error: a non-empty map is sent as a JSON
            // object string. With no signals, the error is reported if one is set; otherwise
            // success is reported with an empty string.
            if (size > 0) {
                signalsListener.onSignalsCollected((new JSONObject(signals)).toString());
            } else {
                String error = signalResult.error;
                if (error == null) {
                    signalsListener.onSignalsCollected("");
                } else {
                    signalsListener.onSignalsCollectionFailed(error);
                }
            }
        }
    }
}
