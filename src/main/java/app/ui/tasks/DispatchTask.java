/*
 * Runs one of seven unrelated actions, chosen by kind. Each action expects target to be a
 * particular type: activating the home view, starting an exit animation, closing a full-screen
 * player's settings sheet, an ad-library call, posting a media-control message with a URL,
 * refreshing a player's position, or showing a toast on a create-album dialog. The constructor
 * that takes a list fixes kind to 0 and keeps only the presenter.
 */
package app.ui.tasks;

import android.widget.Toast;

import anim.AnimationController;
import com.inmobi.media.Uk;
import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import com.drasavik.main.ui.presenter.HomePresenter;
import common.Logger2;
import contract.HomeView;
import app.dialog.CreateAlbumDialog;
import webcast.MediaControl;
import app.pager.VideoPlayerController;
import app.player.FullScreenVideoController;

import java.util.ArrayList;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(HomePresenter target, ArrayList list) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects the presenter's view to be attached, since onHomeActive is called
                // with no null check.
                HomeView homeView = (HomeView) ((HomePresenter) this.target).view;
                Logger2 logger2 = HomePresenter.LOG;
                homeView.onHomeActive();
                return;
            case 1:
                ((AnimationController) this.target).exitAnimator.start();
                return;
            case 2:
                // The sheet reference is cleared before the action bar and bottom bars are
                // redrawn. The controls are then shown only if they are not already visible.
                FullScreenVideoController p = ((FullScreenVideoController.SheetCallback) this.target).controller;
                p.settingsSheet = null;
                p.updateActionBar();
                p.refreshBottomBars();
                if (!p.controlsVisible) {
                    p.showControls();
                }
                return;
            case 3:
                Uk.c((Uk) this.target);
                return;
            case 4:
                // For this kind the target itself is the URL string, and it is posted with message
                // code 1.
                final String url = (String) this.target;
                Logger2 LOG = CastWebVideoPresenter.LOG;
                MediaControl.post(1, url);
                return;
            case 5:
                final VideoPlayerController controller = ((VideoPlayerController.RemoteListener) target).outer;
                controller.updatePosition(true, false);
                return;
            default:
                // Any kind other than 0 through 5 ends up here, so the target must then be a
                // CreateAlbumDialog.
                Toast.makeText(((CreateAlbumDialog) this.target).getContext(), "Name is exists", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
