/*
 * Selection bar for a video list: it holds views for a thumbnail, a select-all box, a
 * selected-count text and a feedback button, plus the current callback and expand state. The
 * constructor only calls super, so the view fields must be assigned from outside before the
 * setters that use them run.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selectbar.SelectBarListener;
import pdownloader.social.media.saver.video.downloader.R;

public final class VideoSelectionItemView extends RelativeLayout {
    public ImageView thumbnail;
    public FrameLayout expandContainer;
    public TextView countText;
    public CheckBox selectAllBox;
    public ImageButton feedbackButton;
    public SelectBarListener clickCallback;
    public boolean allChecked;
    public boolean expanded;
    public boolean selectable;

    public void setAllCheckBoxStates(boolean state) {
        allChecked = state;
        selectAllBox.setChecked(state);
    }

    public final void updateCount(int selected, int total) {
        // Skips the update when the count text is not bound or the context is null; otherwise
        // selected 2 and total 5 fill video_selected_count with those numbers.
        if (countText != null && this.getContext() != null) {
            countText.setText(this.getContext().getString(R.string.video_selected_count, selected, total));
        }
    }

    public void setClickCallBack(SelectBarListener callback) {
        // A null callback leaves the previous callback in place.
        if (callback != null) {
            clickCallback = callback;
        }
    }

    public void setFeedbackVisibility(boolean isOwl) {
        if (isOwl) {
            feedbackButton.setVisibility(View.VISIBLE);
        } else {
            feedbackButton.setVisibility(View.GONE);
        }
    }

    public void setIsShowExpanded(boolean isExpand) {
        expanded = isExpand;
        if (isExpand) {
            expandContainer.setVisibility(View.VISIBLE);
        } else {
            expandContainer.setVisibility(View.GONE);
        }
    }

    public VideoSelectionItemView(Context context) {
        super(context);
    }
}
