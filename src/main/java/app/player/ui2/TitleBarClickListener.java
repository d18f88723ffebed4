/*
 * Handles a title bar button tap for one of two targets, chosen by kind. Kind 1 opens the browser
 * fragment's current page in an external browser. Any other value shows the display mode dialog
 * for the downloaded album list. target must be of the type cast for its kind, or the tap throws
 * ClassCastException.
 */
package app.player.ui2;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.datastore.preferences.protobuf.w_2;
import androidx.fragment.app.DialogFragment;
import app.browser.WebBrowserFragment2;
import app.dialog.DisplayModeDialog;
import app.downloaded.list.DownloadedAlbumListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import app.util2.ExternalBrowser;
import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarClickListener implements TitleBar.ButtonClickListener {

    public final int kind;
    public final Object target;

    public TitleBarClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                WebBrowserFragment2 browser = (WebBrowserFragment2) target;
                WebView webView = browser.webView;
                // With no WebView or an empty URL, the tap does nothing.
                if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                    ExternalBrowser.open(browser.requireActivity(), browser.webView.getUrl());
                }
                break;
            default:
                DownloadedParentListFragment parent = (DownloadedParentListFragment) target;
                // Nothing happens while the fragment is detached from its activity or no album
                // list fragment is found.
                if (parent.getActivity() != null) {
                    DownloadedAlbumListFragment albumListFragment = parent.findAlbumListFragment();
                    if (albumListFragment != null) {
                        // The dialog starts from the album list's current display mode.
                        DialogFragment dialog = DisplayModeDialog.newInstance(w_2.a(albumListFragment.displayMode));
                        // The tag lookup stops a repeated tap from stacking a second dialog while
                        // one is already shown. In that case the dialog built above is simply not
                        // shown.
                        if (parent.getChildFragmentManager().findFragmentByTag("DisplayModeDialogFragment") == null) {
                            dialog.show(parent.getChildFragmentManager(), "DisplayModeDialogFragment");
                        }
                    }
                }
                break;
        }
    }

}
