package downloads;

import androidx.fragment.app.Fragment;

import app.browser.WebBrowserFragment2;
import app.dialog.BottomMenuDialogFragment;
import app.download4.ActionItemBinder;

/**
 * The menu's "download image" item: the browser tab downloads the image URL with the page as its
 * referrer; the menu closes either way.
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
            WebBrowserFragment2.downloadMedia((WebBrowserFragment2) parentFragment, fragment.imageUrl, fragment.referrerUrl, fragment.mimeType);
        }
        fragment.dismissAllowingStateLoss();
    }
}
