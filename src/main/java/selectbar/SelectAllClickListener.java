/*
 * Copies the select-all box's checked state into the bar's allChecked flag and passes it to the
 * bar's click callback, choosing the image or video bar by kind.
 */
package selectbar;

import android.view.View;

import app.ui.MediaSelectionItemView;
import app.ui.VideoSelectionItemView;

/** The select-all box of the media picker's image bar (kind 0) or video bar (kind 1). */
public final class SelectAllClickListener implements View.OnClickListener {
    public final Object bar;
    public final int kind;

    public SelectAllClickListener(Object bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 is treated as the video bar.
        if (kind == 0) {
            MediaSelectionItemView imageBar = (MediaSelectionItemView) bar;
            // A checkable box has already toggled itself when the click arrives, so its state is
            // read rather than the flag flipped.
            imageBar.allChecked = imageBar.selectAllBox.isChecked();
            if (imageBar.clickCallback != null) {
                imageBar.clickCallback.onSelectAllChanged(imageBar.allChecked);
            }
        } else {
            VideoSelectionItemView videoBar = (VideoSelectionItemView) bar;
            videoBar.allChecked = videoBar.selectAllBox.isChecked();
            if (videoBar.clickCallback != null) {
                videoBar.clickCallback.onSelectAllChanged(videoBar.allChecked);
            }
        }
    }
}
