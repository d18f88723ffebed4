/*
 * Receives a PendingCall together with its CallResult once the call finishes.
 */
package requestcallback;

import request.PendingCall;
import response.CallResult;

public interface CallListener {
    void onFinished(PendingCall call, CallResult result);
}
