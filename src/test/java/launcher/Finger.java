package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.shadows.ShadowUiAutomation;

/** A finger's tap: down and up at the view's middle, sent to its window's root, which hands it to whatever lies there. */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        press(view, 0);
    }

    /** A tap on the screen at the view's middle: the topmost window there takes it, as a window over the view would. */
    public static void tapOnScreen(View view) {
        swipeOnScreen(view, 0);
    }

    /** A finger put on the screen at the view's middle, moved dx across in steps and lifted; each step goes to the topmost window there. */
    public static void swipeOnScreen(View view, float dx) {
        float[] at = middle(view, true);
        float x = at[0];
        float y = at[1];
        long now = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press: down at the view's middle, held past the long-press timeout, then up. */
    public static void longPress(View view) {
        press(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** The view's middle, on the screen or in its window. */
    private static float[] middle(View view, boolean onScreen) {
        int[] at = new int[2];
        if (onScreen) {
            view.getLocationOnScreen(at);
        } else {
            view.getLocationInWindow(at);
        }
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static void press(View view, long heldMs) {
        float[] at = middle(view, false);
        float x = at[0];
        float y = at[1];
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

    /** True when the second view begins, in the window, at or right of where the first ends, its middle level with the first. */
    public static boolean beside(View left, View right) {
        int[] a = new int[2];
        int[] b = new int[2];
        left.getLocationInWindow(a);
        right.getLocationInWindow(b);
        int middle = b[1] + right.getHeight() / 2;
        return left.getWidth() > 0 && a[0] + left.getWidth() <= b[0] && middle > a[1] && middle < a[1] + left.getHeight();
    }
}
