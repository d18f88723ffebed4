package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** A finger's tap: down and up at the view's middle, sent to its window's root, which hands it to whatever lies there. */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        press(view, 0);
    }

    /** A long press: down at the view's middle, held past the long-press timeout, then up. */
    public static void longPress(View view) {
        press(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static void press(View view, long heldMs) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (heldMs > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(heldMs));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, heldMs > 0 ? SystemClock.uptimeMillis() : now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the first view ends, in the window, at or above where the second begins (as a screen reads, top to bottom). */
    public static boolean above(View top, View under) {
        int[] a = new int[2];
        int[] b = new int[2];
        top.getLocationInWindow(a);
        under.getLocationInWindow(b);
        return top.getHeight() > 0 && a[1] + top.getHeight() <= b[1];
    }
}
