/*
 * Dispatches a click by its int type on an untyped target. Type 0 selects the second option of a
 * SortPopupWindow and reports index 1; type 1 flips a ThinkToggleButton after letting its item's
 * toggle listener veto; any other type clears the clipboard from a
 * MainActivity.LinkCopiedDialogFragment, shows a toast, marks urlSaved and dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.util.AndroidUtil;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.thinklist.ToggleItemClickListener;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.drasavik.main.ui.activity.MainActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class ToggleActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToggleActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                SortPopupWindow popup = (SortPopupWindow) target;
                popup.highlightSort(popup.sortTextTwo, popup.tickTwo, popup.sortTextOne, popup.tickOne);
                String type0 = popup.sortTextTwo.getText().toString();
                SortListener listener = popup.listener;
                if (listener != null) {
                    listener.onSortSelected(1, type0);
                }
                popup.dismiss();
                return;
            case 1:
                ThinkToggleButton button = (ThinkToggleButton) target;
                ThinkToggleButton.OnToggleClickListener listener1 = button.toggleClickListener;
                if (listener1 != null) {
                    // The button's listener must be a ToggleItemClickListener, whose item carries
                    // the optional OnToggleListener.
                    ToggleItem item = ((ToggleItemClickListener) listener1).item;
                    ToggleItem.OnToggleListener checkedChangeListener = item.toggleListener;
                    boolean isProceed = true;
                    if (checkedChangeListener != null) {
                        item.getPosition();
                        // The listener gets the item id and the state before the flip; returning
                        // false cancels it. With no listener of either kind the flip always
                        // happens.
                        isProceed = checkedChangeListener.onToggle(item.getId(), button.isToggleOn);
                    }
                    if (!isProceed) {
                        return;
                    }
                }
                if (button.isToggleOn) {
                    button.turnOff(true);
                } else {
                    button.turnOn(true);
                }
                return;
            default:
                MainActivity.LinkCopiedDialogFragment linkCopied = (MainActivity.LinkCopiedDialogFragment) target;
                // The dialog's host must be a MainActivity; urlSaved is set before dismissing.
                MainActivity activity = (MainActivity) linkCopied.getActivity();

                AndroidUtil.clearClipboard(activity);
                Toast.makeText(activity, activity.getString(R.string.clipboard_cleared), Toast.LENGTH_SHORT).show();
                linkCopied.urlSaved = true;
                linkCopied.dismiss();
        }
    }
}
