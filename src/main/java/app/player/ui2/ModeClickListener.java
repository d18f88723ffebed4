/*
 * Serves as one click listener with two behaviours, chosen by the constructor through the mode
 * field. Mode 0 holds an AbLoopView: a click clears both loop points, refreshes the markers and
 * labels, hides the view, and then tells the full-screen controller that the loop changed. Mode 1
 * holds a TabCallbackAdapter: a click pauses that tab's player presenter and refreshes its home.
 * In each case onClick casts target back to the type its mode expects.
 */
package app.player.ui2;

import android.view.View;

import app.browser.TabCallbackAdapter;
import app.home.MediaItem;
import app.listmodel.FileItem;
import app.player.FullScreenVideoController;

import com.welvelix.thvideoplayer.ui.view.AbLoopView;

import model.PlayState;
import model.SourceType;

import contract.PlayerView2;

import obtarex.PresenterHolder;

@SuppressWarnings("all")
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;

    public ModeClickListener(AbLoopView target) {
        this.mode = 0;
        this.target = target;
    }

    /**
     * Only the sheet callback is kept as the target; the FileItem argument is not stored.
     */
    public ModeClickListener(TabCallbackAdapter sheetCallback,  FileItem item) {
        this.mode = 1;
        this.target = sheetCallback;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0: {
                // Clears both loop points and hides the loop view
                AbLoopView loopView = (AbLoopView) this.target;
                loopView.pointA = -1L;
                loopView.pointB = -1L;
                loopView.updatePointMarkers();
                loopView.updateLoopLabels();
                loopView.setVisibility(8);
                AbLoopView.Listener listener = loopView.listener;
                if (listener != null) {
                    // The listener must be a FullScreenVideoController.LoopListener or this cast
                    // throws.
                    FullScreenVideoController ctr = ((FullScreenVideoController.LoopListener) listener).owner;
                    ctr.playbackListener.onAbLoopChanged();
                    // The auto-hide timer restarts only when the controls are showing, hiding is
                    // not locked, and a local source is playing.
                    if (ctr.controlsVisible && !ctr.hideLocked && ctr.playState == PlayState.Playing && ctr.playerMode == SourceType.Local) {
                        ctr.startPendingToHideControls();
                    }
                }
                return;
            }
            case 1: {
                // The target stored by the mode 1 constructor is read back as a MediaItem and then
                // as a TabCallbackAdapter, so both casts must hold for that object.
                MediaItem item = (MediaItem) this.target;
                if (item != null) {
                    PresenterHolder<PlayerView2> holder = ((TabCallbackAdapter) item).tabFragment.presenterHolder;
                    holder.getOrCreatePresenter().onPause();
                    holder.getOrCreatePresenter().refreshHome();

                }
                break;
            }
        }
    }
}
