/*
 * Click listener whose actionType picks the branch. 0 reveals an AddLayout's input and confirm
 * controls, hides the add button and focuses the field. Any other value sets point A of an
 * AbLoopView from the full-screen player's position. Setting A can invalidate B, which is then
 * cleared with a toast, and the marks, buttons and playback are refreshed afterwards.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welvelix.thvideoplayer.ui.view.AbLoopView;
import com.drasavik.main.ui.view.AddLayout;

import app.abloop.SetPointAAction;
import app.player.FullScreenVideoController;
import pdownloader.social.media.saver.video.downloader.R;

public final class ViewClickHandler implements View.OnClickListener {
    public final ViewGroup group;
    public final int actionType;

    public ViewClickHandler(ViewGroup group, int actionType) {
        this.actionType = actionType;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        AbLoopView abLoopView;
        SetPointAAction setPointA;
        AddLayout targetLayout;
        long duration;
        switch (actionType) {
            case 0:
                targetLayout = (AddLayout) group;
                targetLayout.contentLayout.setVisibility(View.VISIBLE);
                targetLayout.confirmButton.setVisibility(View.VISIBLE);
                targetLayout.addButton.setVisibility(View.GONE);
                // Only focus is requested here; this branch does not show the keyboard.
                targetLayout.contentEdit.requestFocus();
                return;

            default:
                abLoopView = (AbLoopView) group;
                AbLoopView.Listener listenerA = abLoopView.listener;
                // With no listener there is no controller to read from, so nothing changes.
                if (listenerA != null) {
                    setPointA = new SetPointAAction(abLoopView);
                    FullScreenVideoController controller = ((FullScreenVideoController.LoopListener) listenerA).owner;
                    long pending = controller.pendingSeekPosition;
                    // A positive pending seek wins, e.g. pending 0 and position 90000 give 90000.
                    duration = pending > 0 ? pending : controller.currentPosition;

                    AbLoopView loopView = (AbLoopView) setPointA.loopView;
                    // A is written without any check against B; the check below clears B rather
                    // than rejecting A.
                    loopView.pointA = duration;

                    // point B must stay after point A, otherwise it is cleared
                    if (loopView.pointB >= 0 && loopView.pointB <= loopView.pointA) {
                        // -1 marks B as unset, so A at 60000 with B at 45000 clears B; a B that is
                        // already negative is left alone.
                        loopView.pointB = -1;
                        Toast.makeText(loopView.getContext(),
                                loopView.getContext().getString(R.string.ab_loop_time_position_should_not_be_below_a), Toast.LENGTH_SHORT).show();
                    }
                    // Marks are redrawn whether or not B was cleared.
                    loopView.updatePointMarks();

                    loopView.updateButtons();
                    AbLoopView.Listener listenerB = loopView.listener;
                    if (listenerB != null) {
                        FullScreenVideoController controllerB = ((FullScreenVideoController.LoopListener) listenerB).owner;
                        // Hands the points to playback and restarts the controls hide timer once the
                        // marks have changed.
                        controllerB.playbackListener.onAbLoopChanged();
                        controllerB.startPendingToHideControls();
                    }
                    AbLoopView.LOG.debug("Set point A: " + loopView.formatTime(duration));
                }
        }
    }
}
