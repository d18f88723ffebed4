/*
 * Click handler whose action code picks the target type. Code 0 selects the over-1000 row in the
 * size filter popup, and 1 opens the web navigation screen from the download prompt dialog. Any
 * other code passes the exit dialog's two checkbox states to its exit handler.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.dialog.ExitAppConfirmDialog;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

public final class PopupActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PopupActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SizeFilterPopupWindow popup = (SizeFilterPopupWindow) target;
                popup.resetColors();
                String text = popup.sizeOver1000Text.getText().toString();
                popup.highlightSize(popup.sizeOver1000Text, popup.tickOver1000);
                SizeFilterSelectListener callback = popup.callback;
                if (callback != null) {
                    // Code 11 and the row's label text go to the callback before the popup closes;
                    // with no callback the popup still closes.
                    callback.onSizeSelected(11, text);
                }
                popup.dismiss();
            return;
            case 1:
                MainActivity.DownloadVideosPromptDialogFragment fragment = (MainActivity.DownloadVideosPromptDialogFragment) target;
                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                // The fragment may already be detached from its activity; then no screen opens but
                // the dialog is still dismissed.
                if (mainActivity != null) {
                    Intent intent = new Intent(mainActivity, WebBrowserNavigationActivity.class);
                    mainActivity.openUrlLauncher.launch(intent, null);
                }
                fragment.dismiss();
            return;
            default:
                ExitAppConfirmDialog dialog = (ExitAppConfirmDialog) target;
                dialog.onExitConfirmed(dialog.clearHistoryBox.isChecked(), dialog.clearAllTabsBox.isChecked());
        }
    }
}
