/*
 * Handles clicks whose branch is chosen by the type given at construction, casting the stored
 * target to match. The branches dismiss an update confirmation, mark a preview as wanting a
 * download and close it, copy the selected URL into the edit field, or dismiss a tips dialog and
 * report its positive button. Type values other than 0 to 2 all reach the tips dialog branch.
 */
package dialogs;

import android.text.TextUtils;
import android.view.View;

import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.drasavik.main.ui.activity.PreviewImageActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlListener;

import app.dialog.BottomTipsDialog;
import app.download4.EditUrlListAdapter;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DismissClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((FlexibleUpdateByGpDialogActivity.UpdateConfirmDialogFragment) this.target).dismiss();
                return;
            case 1:
                PreviewImageActivity previewImageActivity = (PreviewImageActivity) this.target;
                // The flag is set before finish(), so anything reading downloadRequested while the
                // activity closes sees true.
                previewImageActivity.downloadRequested = true;
                previewImageActivity.finish();
                return;
            case 2:
                EditUrlListAdapter.InputViewHolder inputViewHolder = (EditUrlListAdapter.InputViewHolder) this.target;
                EditUrlListAdapter editUrlListAdapter = inputViewHolder.adapter;
                EditUrlListAdapter.EditUrlListener editUrlListener = editUrlListAdapter.editUrlListener;
                if (editUrlListener != null && editUrlListAdapter.currentUrlItem != null) {
                    String url = editUrlListAdapter.currentUrlItem.value;
                    WebBrowserEditUrlActivity webBrowserEditUrlActivity = ((WebBrowserEditUrlListener) editUrlListener).activity;
                    webBrowserEditUrlActivity.getClass();
                    // Nothing happens when the activity's edit field is not set yet or the URL is
                    // null or empty.
                    if (webBrowserEditUrlActivity.urlEditText == null || TextUtils.isEmpty(url)) {
                        return;
                    }
                    webBrowserEditUrlActivity.urlEditText.setText(url);
                    return;
                }
                return;
            default:
                BottomTipsDialog bottomTipsDialog = (BottomTipsDialog) this.target;
                // Dismisses first and only then runs the positive action.
                bottomTipsDialog.dismiss();
                bottomTipsDialog.onPositiveClicked();
                return;
        }
    }
}
