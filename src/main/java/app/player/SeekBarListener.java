/*
 * Turns SeekBar drags into seeks for a BackgroundAudioWidgets owner, treating progress as whole
 * seconds and owner times as milliseconds. Starting a drag sets userSeeking and stops every
 * ancestor view from intercepting touches. During the drag, user progress updates the shown time,
 * clamped to the loop range when one is set. Ending the drag restores interception, hides the
 * progress text and seeks through a BackgroundSeekCallback; userSeeking is cleared here only on
 * paths that issue no seek.
 */
package app.player;

import android.view.ViewParent;
import android.widget.SeekBar;

import app.pager.VideoPlayerController;
import app.video.VideoScrapUtils;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final BackgroundAudioWidgets owner;

    public SeekBarListener(BackgroundAudioWidgets owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, including the setProgress calls below, arrive with fromUser false
        // and are ignored, so the clamping doesn't re-enter itself.
        if (fromUser && owner.totalDuration > 0) {
            // Progress counts seconds, so progress 42 becomes 42000 ms.
            long newPositionMs = progress * 1000L;
            long adjustedPositionMs;
            // Clamping applies only when both loop bounds are non-negative; a negative value on
            // either side turns it off.
            if (owner.loopStartMillis >= 0 && owner.loopEndMillis >= 0) {
                // For example, with a loop of 10000 to 20000 ms, progress 5 gives 5000 ms, which
                // is clamped to 10000, and the bar is moved back to match.
                if (newPositionMs < owner.loopStartMillis) {
                    adjustedPositionMs = owner.loopStartMillis;
                    // Adjust SeekBar
                    int adjustedProgress = VideoScrapUtils.toProgress(adjustedPositionMs, owner.totalDuration);
                    seekBar.setProgress(adjustedProgress);
                } else if (newPositionMs > owner.loopEndMillis) {
                    adjustedPositionMs = owner.loopEndMillis;
                    // Adjust SeekBar
                    int adjustedProgress = VideoScrapUtils.toProgress(adjustedPositionMs, owner.totalDuration);
                    seekBar.setProgress(adjustedProgress);
                } else {
                    adjustedPositionMs = newPositionMs;
                }
            } else {
                adjustedPositionMs = newPositionMs;
            }
            // Update time record
            owner.updateCurrentTime(adjustedPositionMs);
            // Display TextView of progress and time when dragging
            owner.showProgressText(adjustedPositionMs, owner.totalDuration);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Prohibit parent View interception event to avoid interfering with dragging
        ViewParent parent = seekBar.getParent();
        // Walks every ancestor, not only the direct parent, because any of them could intercept
        // the drag.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        // Mark as dragging
        owner.userSeeking = true;

        // With a zero or negative duration no time label is shown, but the drag is still marked.
        if (owner.totalDuration > 0) {
            int dragProgressSec = seekBar.getProgress();
            long progressMs = dragProgressSec * 1000L;
            owner.showProgressText(progressMs, owner.totalDuration);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Allow interception of parent View events again
        ViewParent parent = seekBar.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
        // The text is hidden before the duration check, so it goes away even when no seek follows.
        owner.hideProgressText();

        if (owner.totalDuration > 0) {
            int endProgressSec = seekBar.getProgress();
            long endPositionMs = endProgressSec * 1000L;
            VideoPlayerController player = owner.getPlayer();
            if (player != null) {
                // Execute seek operation
                long adjustedPositionMs;
                // Repeats the loop clamp on the bar's final progress so that the seek target stays
                // inside the loop range.
                if (owner.loopStartMillis >= 0 && owner.loopEndMillis >= 0) {
                    if (endPositionMs < owner.loopStartMillis) {
                        adjustedPositionMs = owner.loopStartMillis;
                    } else if (endPositionMs > owner.loopEndMillis) {
                        adjustedPositionMs = owner.loopEndMillis;
                    } else {
                        adjustedPositionMs = endPositionMs;
                    }
                } else {
                    adjustedPositionMs = endPositionMs;
                }

                // userSeeking stays true on this path; this listener and the clamped target go to
                // BackgroundSeekCallback.
                player.seekTo(adjustedPositionMs, new BackgroundSeekCallback(this, adjustedPositionMs));
            } else {
                // No controller, cancel dragging immediately
                owner.userSeeking = false;
            }
        } else {
            // Not playable, directly cancel dragging
            owner.userSeeking = false;
        }
    }
}
