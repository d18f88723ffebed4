/*
 * Callback object whose constructor tag and owner choose its behaviour across unrelated screens:
 * offset loads for SubtitleSyncDialog, fragment results for the downloaded tab and list fragments,
 * and a label for an Ad2. Each method casts owner to the class it expects, so the creator must
 * pair the tag with a matching owner or the cast throws ClassCastException.
 */
package app.player.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o0_2;

import com.drasavik.main.ui.activity.MainActivity;

import subtitle2.OffsetCallback;

import common.Logger2;

import bundles.BundleUtils;

import ads.gam.dynamic.Ad2;

import app.browser.DownloadedTabFragment;

import app.downloaded.list.DownloadedListFragment;

import java.util.function.Supplier;

public final class ResultListenerDispatcher implements OffsetCallback, Supplier, o0_2 {
    public final int type;
    public final Object owner;

    public ResultListenerDispatcher(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override // subtitle2.OffsetCallback
    public void onOffsetLoaded(float offset) {
        SubtitleSyncDialog dialog = (SubtitleSyncDialog) this.owner;
        // Loaded offsets within 0.01 s of the shown one are ignored, avoiding a redundant refresh;
        // e.g. 1.005 against a shown 1.0 keeps 1.0.
        if (Math.abs(offset - dialog.syncOffset) > 0.01f) {
            dialog.syncOffset = offset;
            dialog.updateValueText();
        }
    }

    @Override // androidx.fragment.app.o0_2
    public void e(Bundle result, String requestKey) {
        switch (this.type) {
            // Type 2 opens the URL carried in the result in MainActivity's browser; under any
            // other activity the result is dropped.
            case 2:
                DownloadedTabFragment downloadedTabFragment = (DownloadedTabFragment) this.owner;
                Logger2 logger = DownloadedTabFragment.logger;
                String string = result.getString("fragment_result_bundle_key_open_browser_url");
                FragmentActivity activity = downloadedTabFragment.getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openBrowserWithUrl(string);
                    return;
                }
                return;
            default:
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) this.owner;
                Logger2 listLogger = DownloadedListFragment.LOG;
                // The list fragment republishes the URL from its start key under the
                // open-browser-url key, the key case 2 reads, on the parent fragment manager.
                Bundle resultBundle = BundleUtils.of("fragment_result_bundle_key_open_browser_url", result.getString("fragment_result_bundle_key_start_open_browser"));
                FragmentManager parentFragmentManager = downloadedListFragment.getParentFragmentManager();
                parentFragmentManager.setFragmentResult("request_key_start_open_browser", resultBundle);
                return;
        }
    }

    @Override // java.util.function.Supplier
    public Object get() {
        // The ad's toString fills the %s placeholder.
        return String.format("Remove cheapest ad (%s)", (Ad2) this.owner);
    }
}
