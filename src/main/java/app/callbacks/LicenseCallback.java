/*
 * Shares one target object and a kind tag among four callback roles: scoring codecs for a format,
 * handling license-debug menu clicks, handling title-bar clicks on two screens, and forwarding cue
 * groups to player listeners. Each method casts target to the type its role needs, so an instance
 * built for one role must only be called through that role. Only onClick consults kind; the other
 * methods take the target's type as given.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import adcodec.CodecInfo;
import adcodec.CodecSelector;

import app.billing.BillingManager;
import billing.PurchaseQueryTask;


import app.downloaded.list.DownloadedParentListFragment;

import premium.PremiumManager;

import com.welvelix.common.ui.thinklist.ThinkItem;

import com.google.android.gms.common.GoogleApiAvailability;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.DemoRalviLinActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import com.drasavik.main.ui.activity.SetEmailActivity;

import common.Logger2;

import androidx.media3.common.Player;

import util.ListenerList;

public final class LicenseCallback implements ListenerList.Notifier,
        ThinkItem.ClickListener,
        CodecSelector.Scorer,
        TitleBar.ButtonClickListener {
    /**
     * Read by onClick only: 3 means a video preview activity, anything else a downloaded list
     * fragment.
     */
    public final int kind;
    public final Object target;

    public LicenseCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int score(Object other) {
        io.bidmachine.media3.common.a_2 inner = (io.bidmachine.media3.common.a_2) target;
        CodecInfo other2 = (CodecInfo) other;
        String str = other2.mimeType;
        // A codec scores 1 only when its MIME type equals the target's or the alternative MIME
        // type derived from the target, and it reports the format both supported and fully
        // supported; every other codec scores 0.
        if (str.equals(inner.n) || str.equals(CodecSelector.alternativeMimeType(inner))) {
            return (other2.isFormatSupported(inner, false) && other2.isFormatFullySupported(inner)) ? 1 : 0;
        } else {
            return 0;
        }
    }

    @Override
    public void onItemClick(int index, int menuItemId) {
        LicenseDebugActivity activity = (LicenseDebugActivity) target;
        int tabCount = LicenseDebugActivity.TAB_COUNT;
        // Item ids other than 1 and 3 fall through and do nothing.
        switch (menuItemId) {
            case 1:
                // 0 is ConnectionResult.SUCCESS; without Play services the purchase query is
                // skipped and the click has no effect.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0) {
                    PremiumManager premium = PremiumManager.getInstance();
                    LicenseDebugActivity.QueryCallback callback = new LicenseDebugActivity.QueryCallback(activity);
                    BillingManager billing = BillingManager.getInstance();
                    // The purchase query is queued on the billing manager and reports back to a
                    // callback bound to this activity.
                    billing.enqueue(new PurchaseQueryTask(billing, callback));
                    return;
                }
                break;
            case 3:
                Intent intent = new Intent(activity, DemoRalviLinActivity.class);
                String skuConfig = activity.getIntent().getStringExtra("sku_config");
                // A null or empty sku_config extra stops here with a long toast instead of opening
                // the demo screen.
                if (TextUtils.isEmpty(skuConfig)) {
                    Toast.makeText(activity, "Must set INTENT_SKU_CONFIG when start LicenseDebugActivity.", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // The value is forwarded under a different key, sku_config_json, which the
                    // demo screen receives.
                    intent.putExtra("sku_config_json", skuConfig);
                    activity.startActivity(intent);
                    return;
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                DownloadTaskVideoPreviewActivity activity = (DownloadTaskVideoPreviewActivity) target;
                Logger2 videoLog = DownloadTaskVideoPreviewActivity.LOGGER;
                // Resumes the download task whose id the preview activity holds.
                activity.presenterHolder.getPresenter().resumeTask(activity.taskId);
                return;
            default:
                Fragment fragment = (DownloadedParentListFragment) target;
                Logger2 logger = DownloadedParentListFragment.LOG;
                // requireContext throws if the fragment is not attached, so this click is only
                // expected while the fragment is shown.
                fragment.startActivity(new Intent(fragment.requireContext(), SetEmailActivity.class));
                return;
        }
    }

    @Override
    public void invoke(Object value) {
        ((Player.Listener) value).onCues((androidx.media3.common.text.CueGroup) target);
    }
}
