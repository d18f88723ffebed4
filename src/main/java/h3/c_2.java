package h3;

import android.os.CancellationSignal;

/**
 * A cancellation signal (androidx.core's CancellationSignal under its R8 name) over the
 * platform's.
 */
public final class c_2 {
    public final CancellationSignal b = new CancellationSignal();

    /** Cancels the operation it was handed to. */
    public void a() {
        b.cancel();
    }
}
