package playerui;

import android.content.Context;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import common.Logger2;

/** The player screens' logger and their system bar inset readings. */
public final class LogHolder {
    public static final Logger2 LOG = new Logger2("PlayerUi");

    private LogHolder() {
    }

    /** The system bars' (and cutout's) insets. */
    public static Insets getSystemBarInsets(WindowInsetsCompat insets, Context context) {
        return insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
    }

    /** The status bar's height as an inset. */
    public static int getTopInset(WindowInsetsCompat insets, Context context) {
        return getSystemBarInsets(insets, context).top;
    }
}
