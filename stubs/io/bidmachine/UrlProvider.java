// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import java.util.ArrayDeque;
import java.util.Queue;

/** The SDK's server addresses: no init server can be had here, so the queue is empty. */
public final class UrlProvider {
    public static Queue<String> getInitUrlQueue() {
        return new ArrayDeque<>();
    }
}
