/*
 * Click listener that dispatches on actionType and casts target to the type each branch needs. 0
 * confirms an AddLayout's entry, 1 closes the license debug activity, and any other value sets
 * point B of an AbLoopView's A-B loop from the full-screen player's position. The B path reads the
 * position from the controller behind the loop view's listener and checks it against point A. When
 * B is accepted, the path updates the marks, buttons and playback, then restarts the timer that
 * hides the controls.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.welvelix.thvideoplayer.ui.view.AbLoopView;
import com.drasavik.main.ui.view.AddLayout;

import common.Logger2;
import app.player.FullScreenVideoController;
import app.player.ui2.TitleBarClickListener;
import pdownloader.social.media.saver.video.downloader.R;

public final class ViewActionClickHandler implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int actionType;

    public ViewActionClickHandler(KeyEvent.Callback callback, int actionType) {
        this.actionType = actionType;
        this.target = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                AddLayout addLayout = (AddLayout) target;
                String text = addLayout.contentEdit.getText().toString();
                // Non-empty text moves to the result row, and the input, confirm and add controls
                // are hidden; empty text resets the layout instead. The keyboard is hidden in both
                // cases.
                if (!TextUtils.isEmpty(text)) {
                    addLayout.resultLayout.setVisibility(View.VISIBLE);
                    addLayout.resultText.setText(text);
                    addLayout.contentLayout.setVisibility(View.GONE);
                    addLayout.confirmButton.setVisibility(View.GONE);
                    addLayout.addButton.setVisibility(View.GONE);
                } else {
                    addLayout.reset();
                }
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return;
            }
            case 1: {
                Activity activity = (LicenseDebugActivity) target;
                int tabCount = LicenseDebugActivity.TAB_COUNT;
                activity.finish();
                return;
            }
            default: {
                AbLoopView abLoopView = (AbLoopView) target;
                AbLoopView.Listener listener = abLoopView.listener;
                // Without a listener there is no controller to read the position from, so the
                // click does nothing.
                if (listener != null) {
                    TitleBarClickListener clickListener = new TitleBarClickListener(abLoopView, 0);
                    FullScreenVideoController controller = ((FullScreenVideoController.LoopListener) listener).owner;
                    long currentPosition = controller.pendingSeekPosition;
                    // A non-positive pending seek falls back to the position as the B candidate.
                    if (currentPosition <= 0) {
                        currentPosition = controller.currentPosition;
                    }
                    AbLoopView loopView = (AbLoopView) clickListener.target;
                    Logger2 logger2 = AbLoopView.LOG;
                    long aTime = loopView.pointA;
                    // When A is set (non-negative), B must be strictly later: with A at 30000, a
                    // position of 30000 is rejected with a toast and 30001 is accepted. An unset,
                    // negative A accepts any position.
                    if (aTime >= 0 && currentPosition <= aTime) {
                        Toast.makeText(loopView.getContext(),
                                loopView.getContext().getString(R.string.ab_loop_time_position_should_not_be_below_a),
                                Toast.LENGTH_SHORT).show();
                        logger2.debug("Point B (" + loopView.formatTime(currentPosition) + ") should be greater than point A (" + loopView.formatTime(loopView.pointA) + ")");
                    } else {
                        // B is stored before the marks and buttons are redrawn, so they show the
                        // new point.
                        loopView.pointB = currentPosition;
                        loopView.updatePointMarks();
                        loopView.updateButtons();
                        AbLoopView.Listener currentListener = loopView.listener;
                        // The listener is read again from the loop view, and playback is notified
                        // only when it is still set.
                        if (currentListener != null) {
                            ((FullScreenVideoController.LoopListener) currentListener).owner.playbackListener.onAbLoopChanged();
                            ((FullScreenVideoController.LoopListener) currentListener).owner.startPendingToHideControls();
                        }
                        logger2.debug("Set point B: " + loopView.formatTime(currentPosition));
                    }
                }
            }
        }
    }
}
