/*
 * Handles the ads debug screen's menu items and two title-bar buttons, all acting on the activity
 * given at construction. onActionClicked dispatches on the menu item id. Its items load a native
 * ad through the Google Mobile Ads AdLoader, request, reset or inspect UMP consent, and create,
 * show or clear banner, native, interstitial and bench ads through the AdsManager singleton.
 * Banner and native presenters are stored on the activity, so each new request destroys the
 * previous one first. onClick dispatches on the action code instead: 0 opens cast help, and every
 * other code opens the URL editor for a result.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.adtiny.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import app.ads.bench.NativeAppOpenBenchProvider;
import app.ads.bench.NativeInterstitialBenchProvider;
import app.ads.consent.ConsentFormCallback;
import app.ads.consent.ConsentHelper;
import app.ads.debug.BannerDebugCallback;
import app.ads.debug.NativeAdListener;
import app.ads.debug.NativeDebugCallback;
import app.ads4.AdType;
import app.ads.providers.AppOpenAdProvider;
import app.ads.providers.InterstitialAdProvider;
import app.ads3.AdsManager;
import app.ads3.MediationAdapter;
import app.ads6.AdProvider;
import common.Logger2;
import app.ui.menu.ActionMenu;
import admob.AdmobAdProvider;
import pdownloader.social.media.saver.video.downloader.R;

public final class AdsDebugClickListener implements TitleBar.ButtonClickListener, ActionMenu.ActionListener {
    public final int action;
    /**
     * onActionClicked always casts this to AdsDebugActivity, while onClick casts it by action
     * code, so an instance works only with the callbacks that expect its host's type.
     */
    public final ThemedBaseActivity activity;

    public AdsDebugClickListener(ThemedBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * position is ignored; itemId picks the branch, and ids not listed fall to the default and do
     * nothing.
     */
    @Override
    public void onActionClicked(int position, int itemId) {
        AdsDebugActivity activity = (AdsDebugActivity) this.activity;
        Logger2 logger = AdsDebugActivity.LOG;
        // Shared across branches; in item 5 it still holds false, so a null preferences object is
        // treated like test ads being disabled.
        boolean authorized = false;
        switch (itemId) {
            default: {
                return;
            }
            // Item 14 requests one native ad with video sound on at start; the loaded ad goes to
            // the forNativeAd handler and load events go to NativeAdListener.
            case 14: {
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, "YOUR_AD_UNIT_ID");
                adLoaderBuilder = adLoaderBuilder.forNativeAd(new com.mbridge.msdk.config.component.vc.a_2(activity));
                adLoaderBuilder = adLoaderBuilder.withAdListener(new NativeAdListener());
                NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(false)
                                .build())
                        .build();
                AdLoader nativeLoader = adLoaderBuilder
                        .withNativeAdOptions(nativeAdOptions)
                        .build();
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                nativeLoader.loadAd(adRequest);
                return;
            }
            case 15: {
                // Item 15 asks the consent helper to refresh consent information, reporting to a
                // callback bound to this activity.
                ConsentHelper.requestConsentInfo(activity, new AdsDebugActivity.ActivityCallback(activity));
                return;
            }
            // Item 5 opens the mediator's debug view. Under the AdMob provider, a stored
            // is_test_ads_enabled of false (or missing preferences) means the device must be a
            // test device, otherwise a toast explains and nothing opens. Example: flag true skips
            // the device check; flag false on a non-test device gives the toast.
            case 5: {
                AdsManager adsManager = AdsManager.getInstance();
                boolean isAdmob = adsManager.adMediator instanceof AdmobAdProvider;
                if (isAdmob) {
                    SharedPreferences pref = activity.getSharedPreferences("ad_config", 0);
                    boolean isTestDevice;
                    if (pref != null) {
                        // Inverted: true here means test ads are off, so the device check below
                        // still has to pass.
                        isTestDevice = !pref.getBoolean("is_test_ads_enabled", false);
                    } else {
                        isTestDevice = !authorized;
                    }
                    if (isTestDevice) {
                        isTestDevice = new AdRequest.Builder().build().isTestDevice(activity);
                        if (!isTestDevice) {
                            Toast.makeText(activity, "Please enable Use Test Ads or add your device as Test Device", 1).show();
                            return;
                        }
                    }
                }
                // The singleton is read again; a null mediator makes this item a no-op.
                adsManager = AdsManager.getInstance();
                MediationAdapter test = adsManager.adMediator;
                if (test != null) {
                    test.showAdDebug(activity);
                    return;
                }
                return;
            }
            // Item 7 destroys any current banner first so two never share the container, makes the
            // container visible (0 is VISIBLE), and stores the new banner presenter created under
            // the name B_Test.
            case 7: {
                if (activity.bannerAd != null) {
                    activity.bannerAd.destroy();
                    activity.bannerAd = null;
                }
                ViewGroup adContainer = activity.findViewById(R.id.banner_ad_container);
                adContainer.setVisibility(0);
                AdsManager adsManager = AdsManager.getInstance();
                BannerDebugCallback callback = new BannerDebugCallback();
                activity.bannerAd = adsManager.createBannerPresenter(activity, adContainer, "B_Test", callback);
                return;
            }
            // Item 8 destroys the previous native presenter, then continues only if AdsManager
            // allows a native ad for N_test. When refused, the old ad stays destroyed and the
            // container is left as it was.
            case 8: {
                if (activity.nativeAd != null) {
                    activity.nativeAd.destroy();
                    activity.nativeAd = null;
                }
                AdsManager adsManager = AdsManager.getInstance();
                authorized = adsManager.canShowAd(AdType.Native, "N_test");
                if (authorized) {
                    ViewGroup adContainer = activity.findViewById(R.id.native_ad_container);
                    View view = View.inflate(activity, R.layout.view_ads_native_1_placeholder, null);
                    if (view != null) {
                        adContainer.removeAllViews();
                        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2); the placeholder
                        // replaces whatever the container held until the callback fills it.
                        adContainer.addView(view, new ViewGroup.LayoutParams(-1, -2));
                    }
                    adsManager = AdsManager.getInstance();
                    NativeDebugCallback callback = new NativeDebugCallback(activity, adContainer);
                    activity.nativeAd = adsManager.createNativePresenter(callback);
                    return;
                }
                return;

            }
            // Item 9 asks AdsManager to show an interstitial for I_Test; whether one is shown is
            // decided there and reported to the debug callback.
            case 9: {
                AdsManager adsManager = AdsManager.getInstance();
                AdsDebugActivity.InterstitialDebugCallback callback = new AdsDebugActivity.InterstitialDebugCallback();
                adsManager.showInterstitial(activity, "I_Test", callback);
                return;
            }
            // Item 10 needs both a loaded ads config and a debug presenter; if either is missing
            // the click does nothing, and the callback built above is dropped.
            case 10: {
                AdsManager adsManager = AdsManager.getInstance();
                AdsDebugActivity.DebugAdCallback callback = new AdsDebugActivity.DebugAdCallback();
                if (adsManager.config == null) {
                    return;
                }
                AdsManager.DebugAdPresenter presenter = adsManager.debugPresenter;
                if (presenter != null) {
                    presenter.showAd(activity, callback);
                    return;
                }
                return;
            }
            // Item 11 empties both ad containers and hides them (8 is GONE); the presenters stored
            // on the activity are not destroyed here.
            case 11: {
                ViewGroup adContainer = activity.findViewById(R.id.banner_ad_container);
                adContainer.removeAllViews();
                adContainer.setVisibility(8);
                adContainer = activity.findViewById(R.id.native_ad_container);
                adContainer.removeAllViews();
                adContainer.setVisibility(8);
                return;
            }
            // Item 16 shows the privacy options form only when the consent status is known (0 is
            // UNKNOWN) and UMP reports the form as REQUIRED; otherwise a toast names the step that
            // is missing.
            case 16: {
                authorized = ConsentHelper.consentEnabled;
                if (UserMessagingPlatform.getConsentInformation(activity).getConsentStatus() != 0) {
                    if (UserMessagingPlatform.getConsentInformation(activity).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentFormCallback(activity));
                    } else {
                        Toast.makeText(activity, "Failed to show UMP form", 1).show();
                    }
                } else {
                    Toast.makeText(activity, "Please update UMP status first", 1).show();
                }
                return;
            }
            // Item 17 resets UMP consent, clears last_consent_status in th_ump_config (apply
            // writes asynchronously), then calls restartAds and confirms with a toast.
            case 17: {
                authorized = ConsentHelper.consentEnabled;
                UserMessagingPlatform.getConsentInformation(activity).reset();

                SharedPreferences preferences = activity.getSharedPreferences("th_ump_config", 0);
                SharedPreferences.Editor editor;
                if (preferences == null) {
                    editor = null;
                } else {
                    editor = preferences.edit();
                }
                if (editor != null) {
                    editor.putString("last_consent_status", null);
                    editor.apply();
                }
                activity.restartAds();
                Toast.makeText(activity, "UMP cleared", Toast.LENGTH_SHORT).show();
                return;
            }
            // Item 18 copies the consent TC string to the clipboard, or reports that none was
            // found when it is null or empty.
            case 18: {
                String tcString = ConsentHelper.getTcString(activity);
                if (!TextUtils.isEmpty(tcString)) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, tcString));
                    Toast.makeText(activity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Ump TC String is not found", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Items 19 and 20 build a new bench provider on each click and show it only when
            // isAdReady returns true; otherwise the click does nothing.
            case 19: {
                NativeInterstitialBenchProvider nativeInterstitialBenchProvider = new NativeInterstitialBenchProvider("FullScreenNativeInterstitialBenchAdProvider");
                if (nativeInterstitialBenchProvider.isAdReady()) {
                    nativeInterstitialBenchProvider.showAd(activity, "debug", new AdsDebugActivity.NativeInterstitialBenchCallback());
                    return;
                }
                return;
            }
            case 20: {
                NativeAppOpenBenchProvider nativeAppOpenBenchProvider = new NativeAppOpenBenchProvider("FullScreenNativeAppOpenBenchAdProvider");
                if (nativeAppOpenBenchProvider.isAdReady()) {
                    nativeAppOpenBenchProvider.showAd(activity, "debug", new AdsDebugActivity.NativeAppOpenBenchCallback());
                }
                return;
            }
            // Items 21 and 22 look up a registered provider by class; when none is found, nothing
            // is shown.
            case 21: {
                AdProvider provider = AdsDebugActivity.findProvider(InterstitialAdProvider.class);
                if (provider != null) {
                    provider.showAd(activity, "debug", new AdsDebugActivity.InterstitialProviderCallback());
                }
                return;
            }
            case 22: {
                AdProvider provider = AdsDebugActivity.findProvider(AppOpenAdProvider.class);
                if (provider != null) {
                    provider.showAd(activity, "debug", new AdsDebugActivity.AppOpenProviderCallback());
                }
                return;
            }
        }
    }

    /**
     * Dispatches on the action code given at construction, not on the clicked view.
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            // Every code except 0 lands here; the editor is started through the activity's result
            // launcher so its result comes back to this screen.
            default: {
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) this.activity;
                int defaultTabIndex = WebBrowserManageTabActivity.defaultTabIndex;
                Intent intent = new Intent(activity, WebBrowserEditUrlActivity.class);
                activity.resultLauncher.launch(intent, null);
                return;
            }
            case 0: {
                CastWebVideoActivity activity = (CastWebVideoActivity) this.activity;
                Logger2 logger = CastWebVideoActivity.LOG;
                activity.startActivity(new Intent(activity, CastHelpActivity.class));
                return;
            }
        }
    }
}
