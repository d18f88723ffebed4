/*
 * Handles a button in the link-copied dialog: it marks the link as saved and clears the clipboard,
 * then either opens the link in the browser or starts the download screen with it, and finally
 * dismisses the dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AndroidUtil;
import com.drasavik.main.ui.activity.DownloadFromAppActivity;
import com.drasavik.main.ui.activity.MainActivity;

public final class AppTipClickListener implements View.OnClickListener {
    public final MainActivity.LinkCopiedDialogFragment dialog;
    public final int type;

    public AppTipClickListener(MainActivity.LinkCopiedDialogFragment linkCopiedDialogFragment, int type) {
        this.dialog = linkCopiedDialogFragment;
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity.LinkCopiedDialogFragment linkCopiedDialogFragment = this.dialog;
        MainActivity mainActivity = (MainActivity) linkCopiedDialogFragment.getActivity();
        // A dialog no longer attached to an activity has nothing to open with, so the click does
        // nothing and the dialog stays open.
        if (mainActivity == null) {
            return;
        }
        linkCopiedDialogFragment.urlSaved = true;
        // Type 8 opens the browser; every other type starts the download screen through the
        // activity's result launcher, passing the link as the url extra.
        if (this.type == 8) {
            AndroidUtil.clearClipboard(mainActivity);
            mainActivity.openBrowserWithUrl(linkCopiedDialogFragment.url);
        } else {
            AndroidUtil.clearClipboard(mainActivity);
            String str = linkCopiedDialogFragment.url;
            Intent intent = new Intent(mainActivity, DownloadFromAppActivity.class);
            intent.putExtra("url", str);
            mainActivity.purchaseResultLauncher.launch(intent, null);
        }
        linkCopiedDialogFragment.dismiss();
    }
}
