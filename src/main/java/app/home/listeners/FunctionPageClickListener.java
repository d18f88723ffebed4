/*
 * Handles a tap on one function tile of the home page by opening the matching screen from the
 * hosting HomeFragment. The click reaches the fragment through the adapter's callback and that
 * callback's delegate; if either is null the tap does nothing. The tile type's ordinal picks the
 * target, and each target is launched through a different launcher held by the fragment.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.FunctionCallback;
import app.browser.HomeFragment;
import app.browser.TabCallbackAdapter;
import app.home.FunctionItem;
import app.home.MediaItem;
import app.settings2.AppPrefs;

import com.drasavik.main.business.home.view.FunctionPageLayout;
import com.drasavik.main.ui.activity.BookmarksActivity;
import com.drasavik.main.ui.activity.DownloadFromAppActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.drasavik.main.ui.activity.WebBrowserHistoryActivity;

public final class FunctionPageClickListener implements View.OnClickListener {
    public final FunctionPageLayout.FunctionPageAdapter adapter;
    public final FunctionItem item;

    public FunctionPageClickListener(FunctionPageLayout.FunctionPageAdapter adapter, FunctionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, not at construction, so a callback set or cleared
        // later is honoured.
        FunctionCallback callback = adapter.callback;
        if (callback != null) {
            FunctionItem.FunctionType type = this.item.type;
            MediaItem listener = (MediaItem) callback.delegate;
            if (listener != null) {
                // This cast requires the delegate to be a TabCallbackAdapter; any other
                // MediaItem throws ClassCastException.
                HomeFragment fragment = ((TabCallbackAdapter) listener).tabFragment;
                fragment.logger.info("onFunctionClick:" + type.name());
                // Mapping by ordinal: 0 opens DownloadFromAppActivity, 1 BookmarksActivity, 2
                // WebBrowserHistoryActivity, and 3 the vault path. Any higher ordinal falls
                // through and does nothing, and reordering the enum constants changes which screen
                // opens.
                int ordinal = type.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        Intent intent = new Intent(fragment.getContext(), BookmarksActivity.class);
                        fragment.settingsLauncher.launch(intent, null);
                        return;
                    }
                    if (ordinal == 2) {
                        Intent intent = new Intent(fragment.getActivity(), WebBrowserHistoryActivity.class);
                        fragment.tabLauncher.launch(intent, null);
                        return;
                    }
                    if (ordinal == 3) {
                        // A passcode must be entered before the vault is opened
                        if (AppPrefs.isPasscodeLockEnabled(fragment.getContext())) {
                            Intent intent = new Intent(fragment.getContext(), PasscodeLockActivity.class);
                            // The passcode screen gets type 1, and its result comes back through
                            // downloadLauncher rather than as the vault's request 1.
                            intent.putExtra("type", 1);
                            fragment.downloadLauncher.launch(intent, null);
                            return;
                        }
                        // Without a passcode lock the vault is started directly; its result
                        // comes back to MainActivity as request 1.
                        fragment.requireActivity().startActivityForResult(new Intent(fragment.getActivity(), VaultActivity.class), 1);
                        return;
                    }
                } else {
                    // This is the ordinal 0 path; unlike the other branches it reaches the end of
                    // the method instead of returning early.
                    Intent intent = new Intent(fragment.getContext(), DownloadFromAppActivity.class);
                    fragment.filePickerLauncher.launch(intent, null);
                }
            }
        }
    }
}
