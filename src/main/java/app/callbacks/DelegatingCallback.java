/*
 * Bundles several unrelated callbacks behind one target object and an integer kind that picks
 * which cast and call to make. get builds log messages, invoke forwards a snapshot field to a
 * listener, and onActivityResult copies a picked account name into the feedback form. The kind
 * chosen at construction must match the target's type for whichever method runs, or the cast
 * throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import result.ResultCallback;

import adlog.MessageSupplier;

import adplayback.AdPlaybackSnapshot;

import adplayer.AdPlayerApi;

import adutil.AdListenerList;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import io.bidmachine.NetworkAdUnit;

import common.Logger2;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;

import util.ListenerList;

public final class DelegatingCallback implements ListenerList.Notifier,
        AdListenerList.Notifier,
        MessageSupplier,
        ResultCallback {
    /**
     * Selects the branch in get and invoke; onActivityResult ignores it.
     */
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        // Kind 2 expects a String target holding the error text; every other kind expects a
        // NetworkAdUnit and reports a rewarded-ad lookup failure, e.g. an id of u1 ends the
        // message with "network ad unit id - u1)".
        switch (kind) {
            case 2:
                return "Initialization error: " + ((String) target);
            default:
                return "Fail to load rewarded (Can't find reserved GAMAd by network ad unit id - " + ((NetworkAdUnit) target).getId() + ")";
        }
    }

    @Override
    public void invoke(Object value) {
        // Kind 0 needs a MediaMetadata target and a PlayerApi listener. Any other kind needs an
        // AdPlaybackSnapshot target and an ad player listener.
        switch (kind) {
            case 0:
                    MediaMetadata mediaMetadata = (MediaMetadata) target;
                    Player.Listener listener = (Player.Listener) value;
                    int i0 = androidx.media3.exoplayer.c_2.t0;
                    listener.onMediaMetadataChanged(mediaMetadata);
                    return;
            default:
                AdPlaybackSnapshot it = (AdPlaybackSnapshot) target;
                ((AdPlayerApi.EventListener) value).onPlaybackSuppressionReasonChanged(it.suppressionReason);
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        FeedbackActivity activity = (FeedbackActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        Logger2 log = FeedbackActivity.LOG;
        // It returns silently unless the result code is -1 and the data holds an intent. A missing "authAccount" extra
        // comes back as null.
        if (activityResult.getResultCode() != -1) {
            return;
        }
        Intent intent = activityResult.getData();
        if (intent == null) {
            return;
        }
        activity.contactEdit.setText(intent.getStringExtra("authAccount"));
    }
}
