/*
 * Adapts one stored object to three callback interfaces. Each method casts the same target to a
 * different type, so an instance works only through the interface that matches the object it was
 * built with. Any other call throws ClassCastException.
 */
package app.compat;

import android.graphics.ColorSpace;

import app.tracking.EventTracker;
import curve.CurveFunction;
import com.drasavik.main.ui.activity.SetAsDefaultActivity;
import util.ListenerList;
import common.Logger2;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import result.ResultCallback;
import dialogs.IntentUtils;

public final class ObjectCallbackAdapter implements CurveFunction, ListenerList.EventListener, ResultCallback {

    public final Object target;

    public ObjectCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public double applyOetf(double value) {
        // Applies the target RGB color space's opto-electronic transfer function to one value.
        return ((ColorSpace.Rgb) target).getOetf().applyAsDouble(value);
    }

    /**
     * Tells one player listener that media metadata changed, passing the target as the new
     * metadata.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onMediaMetadataChanged((MediaMetadata) target);
    }

    @Override
    public void onActivityResult(Object result) {
        SetAsDefaultActivity activity = (SetAsDefaultActivity) target;
        Logger2 logger = SetAsDefaultActivity.LOG;
        // On success the event is tracked and the activity finished before the log line. The early
        // return keeps the not-granted message from also being logged.
        if (IntentUtils.isDefaultBrowser(activity)) {
            EventTracker.getInstance().trackEvent("set_default_browser_success", null);
            activity.finish();
            logger.log("Default browser granted");
            return;
        }
        logger.log("Default browser not granted");
    }
}
