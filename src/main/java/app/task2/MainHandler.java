package app.task2;

import android.os.Handler;
import android.os.Looper;

import androidx.datastore.preferences.protobuf.p_2;

public final class MainHandler extends p_2 {
    /**
     * One handler shared by all instances, bound to the main looper when the class loads.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public MainHandler() {
        super(0);
    }
}
