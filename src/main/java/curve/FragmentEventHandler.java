/*
 * Bundles several unrelated callbacks behind one target object and an int type. Each callback
 * casts the target to the type it needs. Only the fragment-result and supplier callbacks look at
 * type, and their default branches cover every value not named in a case, so callers must pair
 * each type with a matching target. The other callbacks ignore type altogether.
 */
package curve;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import ck.ItemList;
import ck.ListUtils;

import f7.Bundles;

import events.EventDispatch;

import io.bidmachine.protobuf.rendering.Rendering;

import java.util.List;

import net.pubnative.lite.sdk.utils.browser.BrowserActivity;

import o5.TrackChooser;

import pdownloader.social.media.saver.video.downloader.R;

import app.ads3.AdsManager;
import app.ads3.NativeAdLayoutConfig;

import rg.DownloadCallback;

import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.PriceDescriptions;

import s4.MediaTrackGroup;

import t40.Supplier;

import app.browser.DownloadingListFragment;

import app.dialog.SyncToAlbumProgressDialogFragment;

import app.downloaded.list.WebsiteListFragment;

public final class FragmentEventHandler implements CurveFunction, Supplier, BrowserActivity.WebViewCloseListener, TrackChooser.Candidate.Factory, EventDispatch.EventListener, AdsManager.NativeAdLoadListener, o0_2 {
    // Selects which behaviour this shared handler provides.
    public final int type;
    public final Object target;

    public FragmentEventHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The download callback binding is not kept. This form always uses type 5 with the list as
     * target, and only the default branches handle that type.
     */
    public FragmentEventHandler(DownloadCallback.DownloadCallbackBinding downloadCallbackBinding, List list) {
        this.type = 5;
        this.target = list;
    }

    @Override // o5.TrackChooser.Candidate.Factory
    public ItemList create(int i, MediaTrackGroup trackGroup, int[] iArr) {
        TrackChooser.Settings settings = (TrackChooser.Settings) this.target;
        ListUtils.EmptyIterator emptyIterator = ListUtils.EMPTY_ITERATOR;
        ListUtils.Builder builder = new ListUtils.Builder<>();
        // Adds one TrackEntry per track in the group, each given the settings and its own entry
        // from iArr, so iArr needs at least trackGroup.length entries.
        for (int i2 = 0; i2 < trackGroup.length; i2++) {
            builder.add(new TrackChooser.TrackEntry(i, trackGroup, i2, settings, iArr[i2]));
        }
        return builder.build();
    }

    @Override // curve.CurveFunction
    public double evaluate(double x) {
        BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) this.target;
        // Clamps before encoding, so out-of-range inputs are treated as the nearest bound: with
        // min 0 and max 1, an input of 1.5 is encoded as 1.
        return bottomDialogFragment.encodeFunction.evaluate(androidx.core.math.MathUtils.clamp(x, bottomDialogFragment.min, bottomDialogFragment.max));
    }

    @Override // androidx.fragment.app.o0_2
    public void e(Bundle bundle, String str) {
        switch (this.type) {
            case 8:
                SyncToAlbumProgressDialogFragment.SyncResultListener syncResultListener = (SyncToAlbumProgressDialogFragment.SyncResultListener) this.target;
                // The cancel and dismiss flags are checked separately, so a bundle with both set
                // calls onSyncResult and then onDismiss.
                if (bundle.getBoolean("is_cancelled", false)) {
                    syncResultListener.onSyncResult();
                }
                if (bundle.getBoolean("is_dismissed", false)) {
                    syncResultListener.onDismiss();
                    return;
                }
                return;
            default:
                WebsiteListFragment.OpenWebsiteCallback openWebsiteCallback = (WebsiteListFragment.OpenWebsiteCallback) this.target;
                // Passes the website URL to the parent fragment manager under the browser-open
                // request key, with a different bundle key. A missing URL comes through as null.
                openWebsiteCallback.fragment.getParentFragmentManager().setFragmentResult("request_key_start_open_browser", Bundles.of("fragment_result_bundle_key_open_browser_url", bundle.getString("fragment_result_bundle_key_open_website_url")));
                return;
        }
    }

    @Override // t40.Supplier
    public Object get() {
        switch (this.type) {
            case 1:
                // Type 1 names the unsupported event constant; every other type describes the ad's
                // unit for an onAdShown message.
                return "Unsupported EventName - " + ((Rendering.Phase.Event.EventName) this.target).name();
            default:
                return android.support.v4.media.a_2.b("onAdShown (", PriceDescriptions.describeAdUnit(((Ad2) this.target).adUnit), ")");
        }
    }

    @Override // events.EventDispatch.EventListener
    public void invoke(Object obj) {
        ((DownloadCallback) obj).getClass();
    }

    @Override // net.pubnative.lite.sdk.utils.browser.BrowserActivity.WebViewCloseListener
    public void onWebViewCloseRequested() {
        BrowserActivity.b((BrowserActivity) this.target);
    }

    @Override // app.ads3.AdsManager.NativeAdLoadListener
    public void onNativeAdLoaded() {
        DownloadingListFragment downloadingListFragment = (DownloadingListFragment) this.target;
        // A load that arrives after the fragment is detached shows nothing.
        if (downloadingListFragment.isDetached()) {
            return;
        }
        downloadingListFragment.nativeAdLoader.show(downloadingListFragment.emptyViewAdContainer, new NativeAdLayoutConfig(R.layout.view_ads_native_3), "N_DownloadListEmptyView", null);
    }
}
