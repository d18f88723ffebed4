/*
 * Handles taps on the media picker's select bars, choosing the bar's class and the action by kind.
 * For kinds 0 and 1 it flips the bar's expanded flag, turns its arrow to match and reports the new
 * state to the bar's click callback. Any other kind only passes the tap on as a help request.
 */
package selectbar;

import android.view.View;

import app.ui.MediaSelectionItemView;
import app.ui.VideoSelectionItemView;

/**
 * R8 merged lambda of the media picker's select bars: kind 0 folds or unfolds the image bar's
 * list, 1 the video bar's, 2 is the video bar's help button.
 */
public final class ExpandClickListener implements View.OnClickListener {
    /**
     * Held as Object so one listener type serves both bar classes; onClick casts it by kind, so a
     * bar of the wrong class for its kind throws ClassCastException on the first tap.
     */
    public final Object bar;
    public final int kind;

    public ExpandClickListener(Object bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MediaSelectionItemView imageBar = (MediaSelectionItemView) bar;
                // The flag is flipped before the arrow and callback are touched, so both see the
                // new state: a folded bar (false) becomes true, its arrow goes to 0 degrees and
                // the callback gets true.
                imageBar.expanded = !imageBar.expanded;
                if (imageBar.thumbnail != null) {
                    imageBar.thumbnail.setRotation(imageBar.expanded ? 0f : 180f);
                }
                if (imageBar.clickCallback != null) {
                    imageBar.clickCallback.onListVisibilityChanged(imageBar.expanded);
                }
                return;
            }
            case 1: {
                VideoSelectionItemView videoBar = (VideoSelectionItemView) bar;
                videoBar.expanded = !videoBar.expanded;
                if (videoBar.thumbnail != null) {
                    videoBar.thumbnail.setRotation(videoBar.expanded ? 0f : 180f);
                }
                if (videoBar.clickCallback != null) {
                    videoBar.clickCallback.onListVisibilityChanged(videoBar.expanded);
                }
                return;
            }
            // Any kind other than 0 or 1 lands here, leaving the video bar's expanded state as it
            // is.
            default: {
                VideoSelectionItemView videoBar = (VideoSelectionItemView) bar;
                if (videoBar.clickCallback != null) {
                    videoBar.clickCallback.onPlayTipsClicked();
                }
            }
        }
    }
}
