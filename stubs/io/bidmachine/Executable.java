// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** A one-argument action of the SDK (the same as the renderer's z30.g_2). */
public interface Executable<T> extends z30.g_2 {
}
