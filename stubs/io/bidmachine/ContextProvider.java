// Stand-in for the BidMachine ad SDK's ad adapter API (renamed; not rebuilt): called members only; the SDK never starts here.
package io.bidmachine;

/** Gives a loader its context. */
public interface ContextProvider {
    android.content.Context getContext();

    default android.content.Context getApplicationContext() {
        return getContext().getApplicationContext();
    }
}
