package downloads;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.browser.WebBrowserFragment2;
import app.dialog.BottomMenuDialogFragment;
import app.download4.ActionItemBinder;
import bundles.BundleBuilder;

/**
 * The menu's "download image" item: the browser tab's save dialog offers the image URL with the page
 * as its referrer, as it offers a page's download (its confirm asks for the disclaimer first); the
 * menu closes either way.
 */
public final class DownloadImageListener implements ActionItemBinder.ClickListener {
    public final BottomMenuDialogFragment fragment;

    public DownloadImageListener(BottomMenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment instanceof WebBrowserFragment2) {
            WebBrowserFragment2.SaveImageDialogFragment saveDialog = new WebBrowserFragment2.SaveImageDialogFragment();
            Bundle args = BundleBuilder.of("URL", fragment.imageUrl, "REFERRER_URL", fragment.referrerUrl);
            args.putString("MIME_TYPE", fragment.mimeType);
            saveDialog.setArguments(args);
            ((WebBrowserFragment2) parentFragment).showDialogFragment(saveDialog, "SaveImageDialogFragment");
        }
        fragment.dismissAllowingStateLoss();
    }
}
