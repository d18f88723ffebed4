/*
 * Confirms the media selection. It reads the chosen items from the activity's selection manager
 * and stores the checkbox state as the keep-original-files preference. It then asks the presenter
 * to add the items, registers a result listener for the whats_app key and opens a progress dialog
 * sized to the item count. A missing selection manager finishes the activity; an empty selection
 * makes the click do nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

import analytics.FeedbackActionHandler;
import app.dialog.TransferProgressDialog;
import app.lock.LongKeyedSetMap;
import app.settings2.AppPrefs;

import java.util.HashSet;

public final class ChooseMediaConfirmClickListener implements View.OnClickListener {
    public final ChooseWhatsAppMediaItemsActivity activity;
    public final CheckBox checkBox;

    public ChooseMediaConfirmClickListener(ChooseWhatsAppMediaItemsActivity activity, CheckBox b) {
        this.activity = activity;
        this.checkBox = b;
    }

    @Override
    public final void onClick(View v) {

        ChooseWhatsAppMediaItemsActivity a = this.activity;

        LongKeyedSetMap hostObj = a.selectionManager;

        // Without the selection manager there is nothing to add, so the screen closes instead of
        // continuing.
        if (hostObj == null) {
            ChooseWhatsAppMediaItemsActivity.LOG.error("mSelectedMsgMediaItemsHost is null", null);
            a.finish();
            return;
        }

        HashSet selectedItems = hostObj.getAll();
        // With an empty selection, nothing is saved, added or shown.
        if (selectedItems.size() <= 0) return;

        CheckBox checkBox = this.checkBox;
        boolean keepOriginalFiles = checkBox.isChecked();

        prefs.PreferenceStore prefs = AppPrefs.PREFS;
        prefs.setBoolean(a, "keep_original_files_when_adding_files", keepOriginalFiles);

        a.presenterHolder.getOrCreatePresenter().addMediaItems(keepOriginalFiles, selectedItems);

        int itemCount = selectedItems.size();

        // The activity is the lifecycle owner, so results under whats_app reach
        // FeedbackActionHandler only while the activity is at least started.
        a.getSupportFragmentManager().setFragmentResultListener(
                "whats_app",
                a,
                new FeedbackActionHandler(a));

        // The dialog is sized by itemCount, which is read after addMediaItems has been called.
        TransferProgressDialog.showProgress(a, itemCount);
    }
}
