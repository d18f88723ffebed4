/*
 * Builds, when invoked, a message about a failure while showing the MRAID activity, appending the
 * throwable's string form, or "null" if there is none.
 */
package app.mraid2;

import android.util.SparseArray;

import io.bidmachine.iab.mraid.MraidActivity;

public final class ShowActivityExceptionLog implements q60.a_2 {
    public final Throwable throwable;

    public ShowActivityExceptionLog(Throwable cause) {
        throwable = cause;
    }

    @Override
    public final Object invoke() {
        SparseArray sparseArray = MraidActivity.f;
        return "Exception during showing MraidActivity: " + throwable;
    }
}
