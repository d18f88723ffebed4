/*
 * Builds, when invoked, a message about an exception while showing the MRAID interstitial in its
 * activity, appending the exception's text, or "null" if there is none.
 */
package app.mraid2;

import android.util.SparseArray;

import io.bidmachine.iab.mraid.MraidActivity;

public final class ShowInterstitialExceptionLog implements q60.a_2 {
    public final Exception exception;

    public ShowInterstitialExceptionLog(Exception exc) {
        exception = exc;
    }

    @Override
    public final Object invoke() {
        SparseArray sparseArray = MraidActivity.f;
        return "Exception during showing MraidInterstitial in MraidActivity: " + exception;
    }
}
