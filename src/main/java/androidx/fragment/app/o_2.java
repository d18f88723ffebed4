package androidx.fragment.app;

import android.widget.RelativeLayout;

import common.Logger2;

/** R8's outlined helpers used by the app's code. */
public final class o_2 {
    private o_2() {
    }

    /** new RelativeLayout.LayoutParams(width, height) with one rule (e.g. ALIGN_PARENT_BOTTOM). */
    public static RelativeLayout.LayoutParams a(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    /** A new transaction of the fragment manager. */
    public static b_2 b(FragmentManager fragmentManager, FragmentManager sameManager) {
        return new b_2(fragmentManager);
    }

    /** Appends the value to the message and logs it at debug level. */
    public static void c(StringBuilder message, Object value, Logger2 logger) {
        message.append(value);
        logger.debug(message.toString());
    }

    public static void c(StringBuilder message, String value, Logger2 logger) {
        message.append(value);
        logger.debug(message.toString());
    }
}
