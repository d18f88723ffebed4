/*
 * Handles clicks for three targets, picking the branch from the kind given at construction; the
 * target must have the type that branch casts to, or the cast throws. Kind 0 resumes the shared
 * player from the floating controls, kind 1 asks a toolbar activity to confirm exit, and any other
 * kind opens the main screen from the share screen.
 */
package app.player;

import android.content.Intent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity;
import com.drasavik.main.ui.activity.DetectByShareActivity;
import com.drasavik.main.ui.activity.MainActivity;

import common.Logger2;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BackgroundAudioFloatingManager audioFloatingManager = (BackgroundAudioFloatingManager) target;
                VideoPlayerController controller = PlayerHolder.getInstance().player;
                // Does nothing when no player is held or it has been released.
                if (controller != null && !controller.released) {
                    controller.play(true, false);
                    VideoPlayerController.updateNotification();
                    // The buttons are refreshed only while the floating manager has a resumed
                    // activity.
                    if (audioFloatingManager.resumedActivity != null) {
                        audioFloatingManager.updateButtons(PlayerHolder.getInstance().player);
                    }
                }

                return;
            case 1:
                CustomToolbarActivity this$0 = (CustomToolbarActivity) target;

                int i = CustomToolbarActivity.sState;
                this$0.confirmExit();

                return;
            default:
                DetectByShareActivity detectByShareActivity = (DetectByShareActivity) target;

                Logger2 log = DetectByShareActivity.logger;
                Intent intent = new Intent(detectByShareActivity, MainActivity.class);
                // The launch is tagged with a from extra, and this activity is finished so it
                // leaves the back stack.
                intent.putExtra("from", "from_share_file_success");
                detectByShareActivity.startActivity(intent);
                detectByShareActivity.finish();

                return;
        }
    }
}
