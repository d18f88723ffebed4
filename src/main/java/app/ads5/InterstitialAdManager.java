/*
 * Decides, for each interstitial request, whether to show an Ad Tiny interstitial through
 * AdsManager or a loaded bench ad through BenchAdsManager, and drives the waiting dialog around
 * that choice. A request enters at showAdByConfiguredType or tryShowInterstitial and is gated by
 * shouldShowInterstitial. It then reaches showBenchAd directly, after a delay, or through a 200 ms
 * polling timer. getBenchAdToShow holds the selection rules and returns null to mean Ad Tiny.
 * State shared between requests lives in preferences: last show time, last Ad Tiny revenue, the
 * last-source flag and two streak counters.
 */
package app.ads5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.media.session.TimerStateNames;

import androidx.datastore.preferences.protobuf.w_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.ads3.AdsManager;
import app.ads4.AdType;
import app.ads6.AdProvider;
import app.ads6.AvailableBenchPolicy;
import app.ads6.BenchAdFormat;
import app.ads6.BenchAdShowPolicy;
import app.ads6.BenchAdsManager;

import common.AppContextHolder;
import common.Logger2;

import remoteconfig.RemoteConfig;


import dialog.LoadingAdsDialogFragment;
import dialog.PreparingAdsDialogFragment;

import java.util.Timer;

public final class InterstitialAdManager {

    public static final Logger2 logger = new Logger2("InterstitialAdController");

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    public static volatile InterstitialAdManager instance;
    public AdsManager adController;
    /**
     * Kept so that a later request using the polling mode can cancel the earlier request's timer
     * before scheduling its own.
     */
    public Timer pollTimer;

    /**
     * Null-safe completion step shared by both show callbacks and by the early exits in this
     * class.
     */
    public static void notifyCallback(ShowCallback showCallback) {
        if (showCallback != null) {
            showCallback.onComplete();
        }
    }

    /**
     * Returns true only when the Interstitial type is allowed for this scene and either Ad Tiny
     * has an interstitial ready or getBenchAdToShow picks a policy with a loaded bench ad. Each
     * false return first completes showCallback and reports a reason to AdsManager, so the caller
     * must not complete it again.
     */
    public static boolean shouldShowInterstitial(String adScene, ShowCallback showCallback) {
        // 判断是否应该投放广告
        if (!AdsManager.getInstance().canShowAd(AdType.Interstitial, adScene)) {
            logger.debug("Should not show, adScene: " + adScene);
            notifyCallback(showCallback);
            // An uninitialized AdsManager reports not_init instead of should_not_show, so the two
            // cases are reported apart.
            String reason = AdsManager.getInstance().initialized ? "should_not_show" : "not_init";
            AdsManager.notifyAdShown(AdType.Interstitial, adScene, reason);
            return false;
        }

        if (!AdsManager.getInstance().isInterstitialReady()) {
            // With Ad Tiny not ready, only a bench ad can proceed, and getLoadedAd is asked for
            // one under the chosen policy.
            AvailableBenchPolicy availableBenchPolicy = getBenchAdToShow();
            if (availableBenchPolicy != null) {
                logger.debug("Check if bench ad interstitial ready");
                AdProvider adProvider = BenchAdsManager.getInstance().getLoadedAd(BenchAdFormat.Interstitial, availableBenchPolicy);
                if (adProvider != null) {
                    return true;
                }
            }

            logger.debug("Interstitial not ready");
            notifyCallback(showCallback);
            String reason = AdsManager.getInstance().initialized ? "not_ready" : "not_init";
            AdsManager.notifyAdShown(AdType.Interstitial, adScene, reason);
            return false;
        }

        // Ad Tiny is ready; showBenchAd still makes the final choice between Ad Tiny and bench.
        return true;
    }

    /**
     * Returns the policy under which a bench ad should be shown, or null to show Ad Tiny. Checks
     * run in order and the first match wins: no loaded bench ad, the 30-minute Ad Tiny rule,
     * revenue, alternation, then Ad Tiny having no ad.
     */
    public static AvailableBenchPolicy getBenchAdToShow() {
        AdProvider benchAdProvider = BenchAdsManager.getInstance().getLoadedAd(BenchAdFormat.Interstitial, null);
        // Without a loaded bench ad no policy can apply, so Ad Tiny is chosen even when it is not
        // ready.
        if (benchAdProvider == null) {
            logger.debug("No loaded bench ad");
            return null;
        }

        // 如果 Ad Tiny 的广告上次展示超过 30 分钟，强制展示 Ad Tiny 的广告
        if (AdsManager.getInstance().isInterstitialReady()) {
            SharedPreferences adConfigSharedPreferences = AppContextHolder.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            long lastInterstitialShowTime = adConfigSharedPreferences == null ? 0 : adConfigSharedPreferences.getLong("last_interstitial_show_time-" + AdType.Interstitial.getName(), 0);
            // A stored time of 0 counts as 0 ms elapsed, so it never forces Ad Tiny. Example: a
            // show 31 minutes ago gives 1,860,000 ms, which meets the 1,800,000 ms threshold and
            // returns null.
            long lastShowInterstitialMills = lastInterstitialShowTime != 0 ? System.currentTimeMillis() - lastInterstitialShowTime : 0;
            if (lastShowInterstitialMills >= 30 * 60 * 1000) {
                logger.debug("Last show interstitial time is more than 30 mins, force show adtiny ads");
                return null;
            }
        }

        // 判断应该展示 Bench Ad 的策略
        BenchAdShowPolicy policyManager = BenchAdShowPolicy.getInstance();

        // 1. 看广告收益是否更高
        AvailableBenchPolicy availableBenchPolicy = AvailableBenchPolicy.POLICY_LOADED_AD_REVENUE_MORE_THAN_ADTINY_LAST_SHOW;
        if (policyManager.isEnabled(availableBenchPolicy)) {
            // Defaults to true. When on, this policy picks bench only if Ad Tiny was the last
            // source; showBenchAd writes false on each bench show, so this rule cannot pick bench
            // twice without an Ad Tiny show between.
            boolean shouldForceShowAdTinyAdsAfterShowBenchAds = policyManager.getParam(availableBenchPolicy, "should_force_show_adtiny_ads_after_show_bench_ads", true);
            logger.debug("shouldShowWhenAdRevenueMoreThanAdTinyLastShow: true, shouldForceShowAdTinyAdsAfterShowBenchAds: " + shouldForceShowAdTinyAdsAfterShowBenchAds);

            // Starts true so that, with the parameter off, the last-source check always passes.
            boolean lastShowedFromAdTiny = true;
            if (shouldForceShowAdTinyAdsAfterShowBenchAds) {
                SharedPreferences adConfigSharedPreferences = AppContextHolder.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                lastShowedFromAdTiny = adConfigSharedPreferences != null && adConfigSharedPreferences.getBoolean("last_showed_interstitial_ad_from_ad_tiny", false);
            }

            if (!lastShowedFromAdTiny) {
                logger.debug("Last interstitial ad shown not from ad tiny, not going to show bench ad");
            } else {
                String scene = AdType.Interstitial.getName();
                String adTinyLastAdRevenueKey = "last_ad_tiny_ads_ad_revenue-" + scene;
                SharedPreferences adConfigSharedPreferences = AppContextHolder.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                String adTinyLastAdRevenueStr;
                double adTinyLastAdRevenue;
                // Revenue is stored as text, and a missing entry counts as 0, which skips this
                // policy. Text that is not a number makes parseDouble throw NumberFormatException
                // out of this method.
                if (adConfigSharedPreferences != null && (adTinyLastAdRevenueStr = adConfigSharedPreferences.getString(adTinyLastAdRevenueKey, null)) != null) {
                    adTinyLastAdRevenue = Double.parseDouble(adTinyLastAdRevenueStr);
                } else {
                    adTinyLastAdRevenue = 0;
                }
                logger.debug("lastAdTinyInterstitialAdRevenue: " + adTinyLastAdRevenue);
                if (adTinyLastAdRevenue > 0) {
                    double benchAdLoadedAdRevenue = benchAdProvider.getEcpm();
                    // Strictly greater: a stored 0.50 against a bench getEcpm of 0.80 picks bench,
                    // while equal values fall through to alternation.
                    if (benchAdLoadedAdRevenue > adTinyLastAdRevenue) {
                        logger.debug("The revenue of Bench ad loaded ad is bigger than lastAdTinyInterstitialAdRevenue, going to show bench ad. "
                                + "benchAdLoadedAdRevenue: " + benchAdLoadedAdRevenue + ", lastAdTinyInterstitialAdRevenue: " + adTinyLastAdRevenue);

                        return availableBenchPolicy;
                    } else {
                        logger.debug("The revenue of Bench ad loaded ad is smaller than lastAdTinyInterstitialAdRevenue, not going to show bench ad, "
                                + "benchAdLoadedAdRevenue: " + benchAdLoadedAdRevenue + ", lastAdTinyInterstitialAdRevenue: " + adTinyLastAdRevenue);
                    }
                } else {
                    logger.debug("lastAdTinyInterstitialAdRevenue is 0, not going to show bench ad");
                }
            }
        }

        // 2. Ad Tiny / Bench 交替展示。count 参数代表了交替的次数，
        // 假设 count 为 3，Ad Tiny 连续展示 3 次后改为展示 Bench，Bench 连续展示 3 次后再回到 Ad Tiny，
        // 如果 Ad Tiny 的插屏广告没有准备好，直接展示 Bench 广告
        logger.debug("Bench ad provider: " + benchAdProvider + ", loaded revenue: " + benchAdProvider.getEcpm());
        availableBenchPolicy = AvailableBenchPolicy.POLICY_SHOW_ALTERNATELY_WITH_ADTINY;
        if (policyManager.isEnabled(availableBenchPolicy)) {
            logger.debug("shouldShowAlternately: true");

            // Under alternation, an Ad Tiny that is not ready gives the turn to bench without
            // consulting the counters.
            if (!AdsManager.getInstance().isInterstitialReady()) {
                logger.debug("Ad Tiny interstitial ad not ready, force to show bench ad");
                return availableBenchPolicy;
            }

            int showCountBeforeAlternate = policyManager.getParam(availableBenchPolicy, "show_count_before_alternate", 3);
            SharedPreferences adConfigSharedPreferences = AppContextHolder.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            int showCountOfAdTinyAfterShowLastBenchAd = adConfigSharedPreferences == null ? 0 : adConfigSharedPreferences.getInt("interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads", 0);
            int showCountOfBenchAdsAfterShowLastAdTinyAd = adConfigSharedPreferences == null ? 0 : adConfigSharedPreferences.getInt("interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads", 0);
            logger.debug("showCountBeforeAlternate: " + showCountBeforeAlternate
                    + ", showCountOfAdTinyAfterShowLastBenchAd: " + showCountOfAdTinyAfterShowLastBenchAd
                    + ", showCountOfBenchAdsAfterShowLastAdTinyAd: " + showCountOfBenchAdsAfterShowLastAdTinyAd);

            // Example with count 3: an Ad Tiny streak of 3 picks bench. The bench callback then
            // stores bench 1 and Ad Tiny 0, so streaks 1 and 2 keep bench. At 3 neither clause
            // holds, Ad Tiny shows, and its callback clears the bench streak. A count of 0 or less
            // turns this policy off.
            if (showCountBeforeAlternate > 0
                    && (showCountOfAdTinyAfterShowLastBenchAd >= showCountBeforeAlternate
                    || (showCountOfBenchAdsAfterShowLastAdTinyAd > 0 && showCountOfBenchAdsAfterShowLastAdTinyAd < showCountBeforeAlternate))) {
                logger.debug("Going to show bench ad");
                return availableBenchPolicy;
            } else {
                logger.debug("Not going to show bench ad");
            }
        }

        // 3. Ad Tiny 没有广告时展示 Bench 广告
        availableBenchPolicy = AvailableBenchPolicy.POLICY_ADTINY_NO_ADS;
        if (policyManager.isEnabled(availableBenchPolicy)) {
            // Reached only when no earlier policy picked bench; with Ad Tiny ready this falls
            // through to null.
            if (!AdsManager.getInstance().isInterstitialReady()) {
                logger.debug("No interstitial ad ready, going to show bench ad");
                return availableBenchPolicy;
            }
        }

        return null;
    }

    /**
     * The unsynchronized first check keeps later calls lock-free, and the second check inside the
     * lock stops two threads from both constructing.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }

        return instance;
    }

    /**
     * Reruns getBenchAdToShow rather than reusing a prior result, so the choice reflects state at
     * show time and may differ from what shouldShowInterstitial saw.
     */
    public void showBenchAd(final FragmentActivity activity, final String adScene, final ShowCallback showCallback) {
        AvailableBenchPolicy benchAdShowPolicy = getBenchAdToShow();
        logger.debug("doShowAd, adScene: " + adScene + ", benchAdShowPolicy: " + benchAdShowPolicy + ", activity:" + activity.getClass().getSimpleName());
        if (benchAdShowPolicy == null) {
            // 展示Ad Tiny的Ad
            logger.debug("AvailableBenchPolicy is null, show ad tiny interstitial ad");

            // From here AdTinyShowCallback owns completion and the counter updates, so this method
            // returns without touching showCallback.
            AdsManager.getInstance().showInterstitial(activity, adScene, new AdTinyShowCallback(activity, adScene, showCallback, this));
            return;
        }

        // 展示 Bench 广告
        logger.debug("Show bench ad, benchAdShowPolicy: " + benchAdShowPolicy);
        AdProvider adProvider = BenchAdsManager.getInstance().getLoadedAd(BenchAdFormat.Interstitial, benchAdShowPolicy);
        if (adProvider != null) {
            // The last-source flag is written right after showAd is called, before any display
            // event, so a selection that runs meanwhile already treats bench as last shown.
            // BenchAdInterstitialCallback writes the same value on display.
            adProvider.showAd(activity, adScene, new BenchAdInterstitialCallback(activity, adScene, showCallback, this));

            // 记录上次展示的不是 Ad Tiny 的广告
            SharedPreferences adConfigSharedPreferences = activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            if (adConfigSharedPreferences != null) {
                adConfigSharedPreferences.edit().putBoolean("last_showed_interstitial_ad_from_ad_tiny", false).apply();
            }
        } else {
            // 展示 Bench 广告失败
            notifyCallback(showCallback);
            logger.error("Failed to show bench ad, adScene: " + adScene, null);
        }
    }

    /**
     * Mode 1 shows at once. Mode 2 shows a loading dialog and then shows after a delay. Any other
     * value shows the preparing dialog and polls every 200 ms. An early return means
     * shouldShowInterstitial has already completed showCallback.
     */
    public void tryShowInterstitial(final FragmentActivity activity,
                                    final String adScene,
                                    int preloadMode,
                                    final ShowCallback showCallback) {
        logger.debug("Try to show interstitial, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
        if (!shouldShowInterstitial(adScene, showCallback)) {
            return;
        }

        if (!AdsManager.getInstance().isInterstitialReady()) {
            logger.debug("Normal Interstitial not ready, try to active bench ads loading");
            // Starts bench loading whenever Ad Tiny is not ready, so that a bench ad may be loaded
            // by the time the delayed or polling step runs.
            BenchAdsManager.getInstance().startLoading(BenchAdFormat.Interstitial);
        }

        if (preloadMode == 1) {
            // 不显示进度框，直接展示广告
            showBenchAd(activity, adScene, showCallback);
        } else if (preloadMode == 2) {
            // 显示进度框，延迟一段时间（远程配置，默认 1000 毫秒）后继续展示广告
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                logger.debug("Activity resumed, show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                progressPresenter.showProgressDialog(activity, 2);
            } else {
                logger.debug("Activity not resumed, cancel show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
            }

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread. The delay is read from remote config
            // ads/InterstitialLoadingProgressTime, defaulting to 1000 ms.
            new Handler().postDelayed(new ShowTaskTask(activity, adScene, showCallback, this),
                    RemoteConfig.getInstance().getLong(1000L, "ads", "InterstitialLoadingProgressTime"));
        } else {
            // 显示进度框，并每 200 毫秒执行一次展示任务
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                logger.debug("Activity not resumed, cancel show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
            }

            progressPresenter.showProgress(activity, 3);

            // Cancelling stops an earlier request's timer from scheduling further runs before the
            // replacement starts.
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            pollTimer = new Timer();
            // The first run is after 200 ms, then one every 200 ms until the timer is cancelled.
            pollTimer.schedule(new PollShowTimerTask(activity, adScene, showCallback, this), 200, 200);
        }

    }

    public interface AdTag {

    }

    // 按广告场景配置的预加载模式展示插屏广告，未匹配时使用模式 2
    public void showAdByConfiguredType(final FragmentActivity activity,
                                       final String adScene,
                                       final ShowCallback showCallback) {


        // Mode 2 is kept when the configured string matches none of the candidate modes.
        int preloadMode = 2;
        String preloadModeStr = ActionTarget.getPreloadMode(adScene);
        // Candidates come from w_2.b(3), and the first mode whose stateName text equals the
        // configured string is used.
        for (int mode : w_2.b(3)) {
            if (TimerStateNames.stateName(mode).equals(preloadModeStr)) {
                preloadMode = mode;
                break;
            }
        }

        tryShowInterstitial(activity, adScene, preloadMode, showCallback);
    }

    /**
     * Public and non-final, so the dialog behaviour can be replaced by assigning another
     * AdProgressPresenter.
     */
    public static AdProgressPresenter progressPresenter = new ProgressDialogPresenter();

    public interface ShowCallback {

        /**
         * Called when the interstitial flow ends, whether or not an ad was shown.
         */
        default void onComplete() {
        }
    }

    public interface AdProgressPresenter {

        boolean canShowProgress(FragmentActivity fragmentActivity);

        /**
         * 显示进度框
         */
        default void showProgress(FragmentActivity fragmentActivity, int preloadMode) {
            // This default delegates to showProgressDialog. An implementation whose
            // showProgressDialog calls showProgress must also override showProgress, or the two
            // calls recurse without end.
            showProgressDialog(fragmentActivity, preloadMode);
        }

        void showProgressDialog(FragmentActivity fragmentActivity, int preloadMode);

        void dismissProgress(FragmentActivity fragmentActivity);
    }

    /**
     * Uses one fragment tag for both dialog kinds, so canShowProgress and dismissProgress find
     * whichever dialog is showing.
     */
    public static final class ProgressDialogPresenter implements AdProgressPresenter {

        @Override
        public boolean canShowProgress(FragmentActivity fragmentActivity) {
            // True only while no fragment with the shared dialog tag is present.
            return fragmentActivity.getSupportFragmentManager().findFragmentByTag("preparing_ads_dialog") == null;
        }

        @Override
        public void showProgress(FragmentActivity fragmentActivity, int preloadMode) {
            BaseDialogFragment dialogFragment = null;
            // Mode 3 comes from the polling path and mode 2 from the delayed path in
            // tryShowInterstitial; any other mode, including 1, shows nothing.
            if (preloadMode == 3) {
                dialogFragment = new PreparingAdsDialogFragment();
                dialogFragment.setCancelable(false);
            } else if (preloadMode == 2) {
                dialogFragment = new LoadingAdsDialogFragment();
                dialogFragment.setCancelable(false);
            } else {
                logger.debug("Progress mode is none, don't show progress");
            }

            if (dialogFragment != null) {
                dialogFragment.setCancelable(false);
                dialogFragment.showSafely(fragmentActivity, "preparing_ads_dialog");
            }
        }

        @Override
        public void showProgressDialog(FragmentActivity fragmentActivity, int preloadMode) {
            // Routes to this class's own showProgress override, which avoids the interface
            // default's call back into this method.
            showProgress(fragmentActivity, preloadMode);
        }

        @Override
        public void dismissProgress(FragmentActivity fragmentActivity) {
            BaseDialogFragment dialogFragment = (BaseDialogFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag("preparing_ads_dialog");
            // Only a dialog that is added and not detached is dismissed; otherwise the call does
            // nothing.
            if (dialogFragment != null && dialogFragment.isAdded() && !dialogFragment.isDetached()) {
                dialogFragment.dismissSafely(fragmentActivity);
            }
        }
    }
}
