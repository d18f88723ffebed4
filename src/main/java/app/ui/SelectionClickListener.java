/*
 * Action 0 opens the sort popup for a media selection spinner, and any other action toggles
 * selection of the page shown in the file select detail activity. Target is cast according to the
 * action, so each caller must pair the code with the matching type.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;
import com.drasavik.main.ui.view.BothSideSpinnerLayout;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.DensityUtils;

public final class SelectionClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public SelectionClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BothSideSpinnerLayout view_=((BothSideSpinnerLayout)target);
                // The left arrow is turned to point up as the sort popup is about to open.
                view_.leftSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_up);
                ValueWrapper spinnerListener = view_.spinnerListener;
                if (spinnerListener != null) {
                    MediaSelectionItemView itemView = (MediaSelectionItemView) spinnerListener.value;
                    // With the spinner hidden no popup opens, so the arrows are reset right away.
                    if (!itemView.spinnerVisible) {
                        itemView.spinner.resetArrows();
                    } else {
                        // Create the sort popup lazily on first use
                        if (itemView.sortPopup == null) {
                            // Created once with the sort type current at first use, then reused
                            // along with its listener.
                            itemView.sortPopup = new SortPopupWindow(itemView.getContext(), itemView.sortType);
                            itemView.sortPopup.listener = new SortListener(spinnerListener);
                        }
                        // Offset 8 dp to the right with the default gravity, the other direction
                        // from the size filter popup's offset.
                        itemView.sortPopup.showAsDropDown(itemView.spinner, DensityUtils.dpToPx(8.0F, itemView.getContext()), 0);
                    }
                }
                return;
            default:
                FileSelectDetailViewActivity activity = (FileSelectDetailViewActivity) target;
                FileSelectDetailViewActivity.SelectionSource source = activity.source;
                int position = activity.currentPosition;
                // Example: a selected current page becomes unselected, and an unselected one
                // becomes selected.
                source.setSelected(position, !source.isSelected(position));
                activity.updatePageInfo();
                // Records that a selection has changed on this screen.
                activity.dataUpdated = true;
                return;
        }
    }
}
