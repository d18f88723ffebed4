/*
 * Dispatches clicks by kind. Kind 0 forwards to dh_2.f, kind 1 closes the subtitle sync dialog,
 * and kind 2 calls t on a qj.o_2 target. Any other value records a float window click and asks the
 * player callback to save its AB loop points.
 */
package app.helpers;

import android.view.View;

import common.Logger2;
import model.ActionBarTarget;
import app.player.PlayerControlCallback;
import app.tracking.EventTracker;

import com.inmobi.media.dh_2;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

import app.player.ui.SubtitleSyncDialog;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public VideoClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dh_2.f((q60.l_2) target, view);
                break;
            case 1:
                SubtitleSyncDialog dialog = (SubtitleSyncDialog) target;
                Logger2 logger = SubtitleSyncDialog.LOG;
                // Auto-hide is scheduled first, so the call runs while the dialog is still
                // showing.
                dialog.scheduleAutoHide();
                dialog.dismiss();
                break;
            case 2:
                ((qj.o_2) target).t();
                break;
            default:
                VideoActionBarView videoActionBarView = (VideoActionBarView) target;
                Logger2 logger2 = VideoActionBarView.LOG;
                videoActionBarView.getClass();
                // The event is tracked even without an action bar target; only saveAbLoopPoints
                // depends on that target.
                EventTracker.getInstance().trackEvent("click_float_window", null);
                ActionBarTarget actionBarTarget = videoActionBarView.actionBarTarget;
                if (actionBarTarget != null) {
                    ((PlayerControlCallback) actionBarTarget).saveAbLoopPoints();
                    break;
                }
                break;
        }
    }
}
