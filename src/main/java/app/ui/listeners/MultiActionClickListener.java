/*
 * Dispatches clicks for six unrelated screens by actionCode. Code 0 stops cast playback, or shows
 * an autoplay-failure dialog. Code 1 toggles a password field between masked and plain. Code 2
 * posts a delayed task for a video bottom bar. Code 3 toggles a WhatsApp media item's selection
 * within its date group. Code 4 turns on the delay-lock preference, and any other code opens a
 * sort dialog for the downloaded list. Each branch casts target to its own type, so a mismatched
 * target throws ClassCastException at click time.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsHolder;

import app.dialog.SetDelayLockDialog;
import app.dialog.SortDialog;
import app.downloaded.list.DownloadedListFragment;
import common.Logger2;
import app.media.model.MediaFileInfo;
import app.media.model.FileRecord;
import app.settings2.AppPrefs;
import app.lock.LongKeyedSetMap;
import app.listeners.NotifyItemChangedTask;
import widget.PasswordFieldController;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionCode;
    public final Object target;

    public MultiActionClickListener(Object target, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0: {
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                // When autoplay failed, the user sees the dialog and stopPlayback is not called.
                if (activity.autoPlayFailed) {
                    activity.showAutoPlayFailedDialog();
                } else {
                    activity.presenterHolder.getOrCreatePresenter().stopPlayback();
                }
                break;
            }
            case 1: {
                PasswordFieldController pw = (PasswordFieldController) target;
                TextView e;
                if ((e = pw.input) != null) {
                    // The caret end is read before the transformation changes so it can be put
                    // back afterwards; -1 means there is no selection, and it is not restored.
                    int pos = e.getSelectionEnd();
                    // A password transformation switches to plain text (null); any other state
                    // switches back to masked.
                    if (pw.input != null && pw.input.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        pw.input.setTransformationMethod(null);
                    } else {
                        pw.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (pos >= 0) {
                        pw.input.setSelection(pos);
                    }
                    // updateState runs after the toggle, so it sees the new transformation.
                    pw.updateState();
                }
                break;
            }
            case 2: {
                VideoBottomBarView bottomBar = (VideoBottomBarView) target;
                Logger2 log = VideoBottomBarView.LOG;
                // The task runs 200 ms later; new Handler() binds to the calling thread's looper,
                // which is the main thread for a click.
                new Handler().postDelayed(new com.adjust.sdk.l0_2(bottomBar, 3), 200L);
                break;
            }
            case 3: {
                ChooseWhatsAppMediaItemsActivity.MediaItemAdapter.MediaItemViewHolder viewHolder =
                        (ChooseWhatsAppMediaItemsActivity.MediaItemAdapter.MediaItemViewHolder) target;
                ChooseWhatsAppMediaItemsActivity.MediaItemAdapter adapter = viewHolder.adapter;
                ChooseWhatsAppMediaItemsHolder whatsAppMediaHandler = adapter.host;
                // Position is read at click time and passed on as is, even if it is -1
                // (NO_POSITION).
                int position = viewHolder.getAdapterPosition();
                FileRecord fileRecord = viewHolder.item;
                MediaFileInfo mediaFile = fileRecord.info;
                ChooseWhatsAppMediaItemsActivity activity = whatsAppMediaHandler.activity;
                LongKeyedSetMap selectedItems = activity.selectionManager;
                // Toggle the item's selection within its group
                if (selectedItems.getSet(mediaFile.date).contains(mediaFile)) {
                    // Items are stored in the set keyed by their date, so the same key must be
                    // used to add and remove. Removing any item unchecks select-all.
                    activity.selectionManager.getSet(mediaFile.date).remove(mediaFile);
                    // isDeleted tracks selection here: false when deselected, true when selected.
                    mediaFile.isDeleted = false;
                    activity.selectAllCheckBox.setChecked(false);
                } else {
                    activity.selectionManager.getSet(mediaFile.date).add(mediaFile);
                    mediaFile.isDeleted = true;
                    // Select-all is checked only when the selected count equals mediaCount across
                    // all groups.
                    if (activity.mediaCount == activity.selectionManager.getAll().size()) {
                        // Example: with mediaCount 5 and four items already selected, adding the
                        // fifth makes getAll().size() 5 and checks the box.
                        activity.selectAllCheckBox.setChecked(true);
                    }
                }
                // The add button is enabled whenever any group holds at least one item.
                activity.addButton.setEnabled(activity.selectionManager.hasItems());
                // The row refresh is posted to the RecyclerView, so it runs on a later pass of the
                // view's message queue rather than inside the click.
                activity.mediaRecyclerView.post(new NotifyItemChangedTask(whatsAppMediaHandler, position));
                break;
            }
            case 4: {
                SetDelayLockDialog that = (SetDelayLockDialog) target;
                Context context = that.getContext();
                // The context is read before dismissal, and the flag is stored before the dialog
                // closes.
                AppPrefs.PREFS.setBoolean(context, "delay_lock_switch", true);
                // AllowingStateLoss lets the dismissal proceed even after the host has saved its
                // state, at the cost that the dismissal may not be restored.
                that.dismissAllowingStateLoss();
                break;
            }
            default: {
                DownloadedListFragment fragtagr = (DownloadedListFragment) target;
                // The dialog starts from the fragment's current sortType and is shown under the
                // tag SortFragment.
                SortDialog sortDialog = SortDialog.newInstance(fragtagr.sortType);
                fragtagr.show2(sortDialog, "SortFragment");
                break;
            }
        }
    }
}
