/*
 * Dispatches one of six deferred actions picked by the constructor's type, casting target and
 * payload to whatever that branch expects. Types 0 and 1 forward a network event to a
 * MetricsSession and ad info to jb_2.h. Type 2 opens a website for downloaded task data through a
 * presenter's view, and type 3 shows a pause-screen native ad over a full-screen video. Type 4
 * turns an ad load failure into an AdError2 for a waterfall listener, and type 5 applies a web
 * page's background colour and may start a bottom banner ad. Any other type fetches the system
 * AudioManager and starts an audio setup task.
 */
package analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;
import com.ironsource.jb_2;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads5.NativeAdLayouts;
import admob.AdRequest2;
import app.ads3.AdsManager;
import rewardedads.NativeAdLoadCallback;
import clicks.RemoveAdsClickListener;
import common.AdError2;
import app.browser.BottomBannerAdListener;
import app.browser.WebBrowserFragment2;
import premium.PremiumManager;
import media.AudioSetupTask;
import nativead.NativeAdData;
import pausead.PauseAdModule;
import app.player.DismissClickListener;
import app.player.FullScreenVideoController;
import app.player.PauseTouchListener;
import sound.AudioManagerHolder;
import model.PlayState;
import app.util.AndroidUtil;
import contract.DownloadTaskPhotoView;
import ads.gam.dynamic.WaterfallLoader;

import pdownloader.social.media.saver.video.downloader.R;

public final class DispatchRunnable implements Runnable{
    // Runs the action selected by type on target with payload
    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((MetricsSession) target).playbackSession.reportNetworkEvent((NetworkEvent) payload);
                break;
            case 1:
                jb_2.h((jb_2) target, (LevelPlayAdInfo) payload);
                break;
            case 2:
                DownloadTaskPhotoViewPresenter
                        downloadTaskPhotoViewPresenter = (DownloadTaskPhotoViewPresenter) target;
                DownloadedTaskData downloadedTaskData = (DownloadedTaskData) payload;

                DownloadTaskPhotoView view = (DownloadTaskPhotoView) downloadTaskPhotoViewPresenter.view;
                if (view != null)
                    view.openWebsite(downloadedTaskData);
                break;
            case 3:
                FullScreenVideoController thiz = (FullScreenVideoController) target;
                NativeAdData nativeAdData = (NativeAdData) payload;
                ViewGroup adContainer = thiz.adContainer;
                // The ad is shown only while playback is paused; in any other state the native ad
                // data is ignored and nothing becomes visible.
                if (thiz.playState == PlayState.Pause) {
                    thiz.adMask.setVisibility(View.VISIBLE);
                    // The mask covering the video gets a PauseTouchListener, and the close button
                    // a DismissClickListener, both bound to this controller.
                    thiz.adMask.setOnTouchListener(new PauseTouchListener(thiz));

                    adContainer.setVisibility(View.VISIBLE);
                    thiz.adCloseButton.setVisibility(View.VISIBLE);
                    thiz.adCloseButton.setOnClickListener(new DismissClickListener(thiz, 0));

                    PauseAdModule.PauseNativeAd adView = (PauseAdModule.PauseNativeAd) nativeAdData;
                    Context context = thiz.context;
                    // Clearing the container first keeps repeated pause events from stacking ad
                    // layouts, since View.inflate with a root attaches the new layout to that
                    // container.
                    adContainer.removeAllViews();

                    // Construct a Context for dark theme
                    Configuration configuration = new Configuration(context.getResources().getConfiguration());
                    // Clears the night-mode bits and sets NIGHT_YES while keeping every other
                    // uiMode bit; because the configuration is a copy, the app's own resources are
                    // left unchanged.
                    configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
                    Context darkThemeContext = context.createConfigurationContext(configuration);
                    View view1 = View.inflate(darkThemeContext, R.layout.view_video_pause_native_ad, adContainer);

                    ViewGroup adContainerLayout = view1.findViewById(R.id.ll_ad_container);
                    // A placeholder from the first native layout fills the ad slot at full width;
                    // the load callback created below receives this same container.
                    adContainerLayout.addView(NativeAdLayouts.getNativeAd1Layout().inflatePlaceholder(darkThemeContext), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // RemoveAdsClickListener gets the original context, not the dark one, together
                    // with the value 1.
                    view1.findViewById(R.id.tv_remove_ads).setOnClickListener(new RemoveAdsClickListener(context, 1));

                    // The new native presenter is stored on the pause ad data, and its callback
                    // holds both that ad data and the container to fill.
                    adView.presenter = AdsManager.getInstance().createNativePresenter(new NativeAdLoadCallback(adView, adContainerLayout));
                }
                break;
            case 4:
                AdRequest2.AdLoadCallbackHolder adLoadCallbackHolder = (AdRequest2.AdLoadCallbackHolder) target;
                LoadAdError error = (LoadAdError) payload;

                WaterfallLoader.AdUnitListener adUnitListener = adLoadCallbackHolder.listener;
                AdRequest2 adRequest = adLoadCallbackHolder.request;
                AdError2 adError = AdError2.LOAD_FAILED;
                // The AdMob error's code and message go into an AdError2 marked LOAD_FAILED, and
                // the listener is also told which request failed.
                adUnitListener.onAdUnitFailed(adRequest, new AdError2(adError, error.getCode(), error.getMessage()));
                break;
            case 5:
                WebBrowserFragment2 thiz2 = (WebBrowserFragment2) target;
                String bgColor = (String) payload;
                // Get page background color
                if (thiz2.isDetached()) {
                    return;
                }

                WebBrowserFragment2.LOG.debug("Get webpage bg color: " + bgColor);

                String convertedColor = null;
                if (!TextUtils.isEmpty(bgColor)) {
                    // Example: "rgb(18, 52, 86)" gives groups 18, 52 and 86 and the colour
                    // "#123456". Only the exact ", " separator matches, and "rgba(" text does not
                    // match "rgb\(", so both fall back to white.
                    Pattern pattern = Pattern.compile("^.*rgb\\((\\d+), (\\d+), (\\d+)\\).*$");
                    Matcher rgbMatcher = pattern.matcher(bgColor);
                    if (rgbMatcher.matches() && rgbMatcher.groupCount() == 3) {
                        String rText = rgbMatcher.group(1);
                        String gText = rgbMatcher.group(2);
                        String bText = rgbMatcher.group(3);
                        if (rText != null && gText != null && bText != null) {
                            try {
                                // Only digits reach this point, so NumberFormatException comes
                                // only from values too large for an int.
                                int r = Integer.parseInt(rText);
                                int g = Integer.parseInt(gText);
                                int b = Integer.parseInt(bText);
                                convertedColor = String.format("#%02x%02x%02x", r, g, b);
                            } catch (NumberFormatException e) {
                                WebBrowserFragment2.LOG.error(null, e);
                            }
                        }
                    }
                }

                // White is used when the text is empty, does not match, or fails to parse.
                if (convertedColor == null) {
                    convertedColor = "#ffffff";
                }

                // The colour is applied before any banner check, so it is set even for pro users
                // or when offline.
                thiz2.adsContainer.setBackgroundColor(Color.parseColor(convertedColor));

                Context context1 = thiz2.getContext();
                // Each break below skips only the banner load; the background colour has already
                // been set.
                if (context1 != null) {
                    // Load bottom banner ad
                    if (PremiumManager.getInstance().isPro()) {
                        break;
                    }

                    boolean isOnline = AndroidUtil.isNetworkAvailable(context1);
                    if (!isOnline) {
                        WebBrowserFragment2.LOG.debug("No network. Cancel loading bottom ads");
                        break;
                    }

                    // initialized is set once a banner presenter is created, so later colour
                    // results do not start another load while it stays true.
                    if (thiz2.initialized) {
                        WebBrowserFragment2.LOG.debug("Is loading banner ad. Don't load");
                        break;
                    }

                    // A banner presenter already held in player is destroyed and cleared before
                    // the new one is made.
                    if (thiz2.player != null) {
                        WebBrowserFragment2.LOG.debug("mBannerAd already exist. Destroy first.");
                        thiz2.player.destroy();
                        thiz2.player = null;
                    }

                    thiz2.adsContainer.removeAllViews();

                    thiz2.adsContainer.setVisibility(View.VISIBLE);
                    // The banner uses the placement name B_WebBrowserBottom and reports back
                    // through a BottomBannerAdListener that holds the fragment.
                    thiz2.player = AdsManager.getInstance().createBannerPresenter(thiz2.requireActivity(),
                            thiz2.adsContainer, "B_WebBrowserBottom", new BottomBannerAdListener(thiz2));
                    thiz2.initialized = true;
                }

                break;
            default:
                // Any type above 5, or a negative one, lands here. The audio manager is stored in
                // the static AudioManagerHolder field before start, so it is already set when the
                // task begins.
                Context context = (Context) target;
                AudioSetupTask audioSetupTask = (AudioSetupTask) payload;
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioSetupTask.start();
                break;
        }
    }

    /**
     * type selects the branch in run; target and payload are cast per branch, so they must match
     * the chosen type.
     */
    public final int type;
    public final Object target;
    public final Object payload;
    public DispatchRunnable(int type, Object target, Object object) {
        this.type = type;
        this.target = target;
        this.payload = object;
    }
}
