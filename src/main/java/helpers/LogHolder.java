package helpers;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.cursor.DataCursor;
import common.Logger2;
import model.ActionParams;

/** Outlined helpers (R8) of the player: the video at an index, names, times and insets. */
public final class LogHolder {
    public static final Logger2 LOG = new Logger2("PlayerUtils");
    public static final Logger2 logger = LOG;

    private LogHolder() {
    }

    public static ActionParams getMediaAt(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }

    /** The name to show for a video: its file name (a rename changes it), else its title. */
    public static String getVideoName(Context context, ActionParams info) {
        if (info == null) {
            return "";
        }
        return !TextUtils.isEmpty(info.name) ? info.name : info.title != null ? info.title : "";
    }

    public static long toSeconds(long ms) {
        return ms / 1000L;
    }

    /** The system bars' and cut-out's insets. */
    public static Insets getSystemBarInsets(WindowInsetsCompat insets, Context context) {
        return insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
    }

    public static int getStatusBarInset(WindowInsetsCompat insets, Context context) {
        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }
}
