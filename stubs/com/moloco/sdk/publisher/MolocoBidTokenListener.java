// Stand-in for the Moloco SDK (not rebuilt): called members only. The SDK is never started, so no
// bid token is made.
package com.moloco.sdk.publisher;

/** Told the bid token, or the kind of error that kept it from being made. */
public interface MolocoBidTokenListener {
    void onBidTokenResult(String token, MolocoAdError.ErrorType error);
}
