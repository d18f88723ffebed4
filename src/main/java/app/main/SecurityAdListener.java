/*
 * Adapter that holds one target object and serves either a title-bar click on a cast list or a
 * native-ad load on the security settings screen, casting the target to the matching type. The
 * constructor that takes an Application stores the shortcut result handler that initSmaato reads.
 * Only the callback that matches the target's actual type runs without a ClassCastException.
 */
package app.main;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.smaato.sdk.core.SmaatoSdk;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.SetSecurityActivity;

import app.ads3.AdsManager;
import app.ads5.NativeAdLayouts;
import app.config.ShortcutResultHandler;
import app.listeners.AdShowFailedCallback;
import app.ui2.CastListFragment;
import app.util.AndroidUtil;

public final class SecurityAdListener implements TitleBar.ButtonClickListener, AdsManager.NativeAdLoadListener {
    public final Object target;

    /**
     * The application argument is ignored; only the handler is kept as the target.
     */
    public SecurityAdListener(Application application, ShortcutResultHandler handler) {
        this.target = handler;
    }

    public void initSmaato() {
        SmaatoSdk.a((SmaatoSdk.SmaatoSdkInitialisationListener) ((ShortcutResultHandler) this.target).initListener, true);
    }

    @Override
    public final void onClick(View view) {
        CastListFragment listFragment = (CastListFragment) this.target;
        FragmentActivity activity = listFragment.getActivity();
        // The icon is updated only when the fragment is attached to an activity that implements
        // CastListHost.
        if (activity != null && (activity instanceof CastListFragment.CastListHost)) {
            listFragment.updateTitleBarIcon(((CastListFragment.CastListHost) activity).getCastModeSecondary());
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        SetSecurityActivity setSecurityActivity = (SetSecurityActivity) this.target;
        // The ad is shown only when a ready request handle exists and the activity is not
        // finishing.
        if (setSecurityActivity.adsRequestHandle != null && setSecurityActivity.adsRequestHandle.isReady()
                && !setSecurityActivity.isFinishing()) {
            AndroidUtil.prepareForAd(setSecurityActivity);
            // 8 is View.GONE and 0 is View.VISIBLE: the first time, the hidden container is
            // revealed and cleared, and a placeholder is added with full parent width and
            // wrap-content height (-1, -2).
            if (setSecurityActivity.adsLayout.getVisibility() == 8) {
                setSecurityActivity.adsLayout.setVisibility(0);
                setSecurityActivity.adsLayout.removeAllViews();
                setSecurityActivity.adsLayout.addView(
                        NativeAdLayouts.getNativeAd6Layout().inflatePlaceholder(setSecurityActivity),
                        new ViewGroup.LayoutParams(-1, -2));
            }
            // Shown under the key N_SET_SECURITY, with display failures reported to an
            // AdShowFailedCallback bound to this activity.
            setSecurityActivity.adsRequestHandle.show(setSecurityActivity.adsLayout,
                    NativeAdLayouts.getNativeAd6Layout().createAdRequest(), "N_SET_SECURITY",
                    new AdShowFailedCallback(setSecurityActivity));
        }
    }

    public SecurityAdListener(Object obj) {
        this.target = obj;
    }
}
