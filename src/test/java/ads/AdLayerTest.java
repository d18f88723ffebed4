package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import admob.AdmobInterstitialProvider;
import app.ads3.AdRetryHelper;
import app.ads3.AdsEventListener;
import app.ads3.CurrentActivityHolder;
import app.ads3.AdsManager;
import app.ads4.AdType;
import app.ads5.InterstitialAdManager;
import app.mediaui.AppDelegate;
import com.adtiny.director.activity.AdsDebugActivity;
import com.drasavik.application.MainApplication;
import com.drasavik.main.ui.activity.MainActivity;
import launcher.Finger;
import remoteconfig.RemoteConfig;

/**
 * The ad layer MainApplication starts through the ad SDK stand-ins: its placements go on as the
 * no-fill paths say, interstitial failures are retried with growing waits (stopped while the app
 * is in the background, asked afresh on return), and a scene switched off by remote config never asks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private MainApplication app;
    private AdsManager adsManager;
    private final List<String> failures = new ArrayList<>();
    private final Map<String, String> values = new HashMap<>();

    @Before
    public void setUp() throws InterruptedException {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        adsManager = AdsManager.getInstance();
        // The SDK starts on its own thread and reports on the main thread.
        for (int i = 0; i < 60 && !adsManager.initialized; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(adsManager.initialized);
        AdsManager.addListener(new AdsEventListener() {
            @Override
            public void onAdFailed(AdType adType, String scene, String reason) {
                failures.add(adType + "/" + scene + "/" + reason);
            }
        });
        values.put("ads_InterstitialAdUnitId", "interstitial-unit");
        values.put("ads_BannerAdUnitId", "banner-unit");
        values.put("ads_NativeAdUnitId", "native-unit");
        values.put("ads_BackgroundLoading", "true");
        refreshRemoteConfig();
    }

    /** A remote config refresh hands the ad layer these values, as the app's refresher does. */
    private void refreshRemoteConfig() {
        RemoteConfig.getInstance().setValues(values);
        for (Object initializer : app.initializers) {
            ((AppDelegate) initializer).onRemoteConfigRefreshed(app);
        }
    }

    @Test
    public void interstitialPlacementGoesOnWithNoFill() {
        AdsDebugActivity activity = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        CurrentActivityHolder.instance = null; // the first held activity stays: one of an earlier test goes
        adsManager.setHeldActivity(activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(adsManager.isInterstitialReady());
        // Each no-fill is asked again after twice the last wait (1 s, 2 s, 4 s…, plus under 0.5 s).
        AdRetryHelper retries = ((AdmobInterstitialProvider) adsManager.interstitialPresenter).retryPolicy;
        for (int i = 0; i < 3; i++) {
            int count = retries.retryCount;
            long wait = retries.retryDelay;
            assertTrue(count > 0 && wait - (1000L << (count - 1)) >= 0 && wait - (1000L << (count - 1)) < 500);
            ShadowLooper.idleMainLooper(wait, TimeUnit.MILLISECONDS);
            assertEquals(count + 1, retries.retryCount);
        }
        // However long no ad fills, each wait is 30 s (plus under 0.5 s) and brings one retry.
        while (retries.retryCount < 60) {
            int count = retries.retryCount;
            long wait = retries.retryDelay;
            assertTrue(count < 6 || wait >= 30000);
            ShadowLooper.idleMainLooper(wait, TimeUnit.MILLISECONDS);
            assertEquals(count + 1, retries.retryCount);
        }

        boolean[] completed = {false};
        InterstitialAdManager.getInstance().showAdByConfiguredType(activity, "I_EnterMainPage", new InterstitialAdManager.ShowCallback() {
            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        assertTrue(completed[0]);
        assertTrue(failures.toString(), failures.contains("Interstitial/I_EnterMainPage/not_ready"));
    }

    @Test
    public void backgroundStopsTheRetriesAndReturnAsksAgain() throws Exception {
        values.put("ads_BackgroundLoading", "false");
        refreshRemoteConfig();
        // Android creates the manifest's content providers at start; lifecycle-process's lets
        // ProcessLifecycleOwner follow the app's activities.
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name)
                    .asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        ActivityController<AdsDebugActivity> screen = Robolectric.buildActivity(AdsDebugActivity.class).setup();
        CurrentActivityHolder.instance = null;
        adsManager.setHeldActivity(screen.get());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        AdRetryHelper retries = ((AdmobInterstitialProvider) adsManager.interstitialPresenter).retryPolicy;
        assertTrue(retries.retryCount >= 2);

        // Home: the screen stops, and 0.7 s later the app counts as in the background; no retry fires.
        screen.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, retries.retryCount);
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertEquals(0, retries.retryCount);

        // Back in the app: a fresh ask, whose no-fill starts the chain again.
        screen.start().resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, retries.retryCount);
    }

    @Test
    public void placementSwitchedOffByRemoteConfigDoesNotAsk() {
        values.put("ads_I_EnterMainPageEnabled", "false");
        refreshRemoteConfig();
        assertFalse(adsManager.canShowAd(AdType.Interstitial, "I_EnterMainPage"));
        assertTrue(adsManager.canShowAd(AdType.Interstitial, "I_ExitApp"));
    }

    @Test
    public void bannerAndNativeGoOnWithNoFill() {
        AdsDebugActivity activity = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        adsManager.setHeldActivity(activity);
        boolean[] bannerFailed = {false};
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdsManager.AdHandle banner = adsManager.createBannerPresenter(activity, container, "B_Test", new AdsManager.BannerAdListener() {
            @Override
            public void onAdFailed() {
                bannerFailed[0] = true;
            }
        });
        boolean[] nativeLoaded = {false};
        AdsManager.NativeAdPresenter nativeAd = adsManager.createNativePresenter(() -> nativeLoaded[0] = true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(banner != null && bannerFailed[0]);
        assertFalse(nativeLoaded[0]);
        assertFalse(nativeAd.isReady());
    }

    /** Each tab the main screen's tab bar is switched to asks for the tab-switch interstitial (one the SDK has ready here). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void everyTabSwitchedToAsksForTheTabInterstitial() throws Exception {
        MainActivity main = start.HomePageTest.startMain();
        AdsManager.InterstitialAdPresenter noFill = adsManager.interstitialPresenter;
        adsManager.interstitialPresenter = new AdsManager.InterstitialAdPresenter() {
            public void pauseLoadAd() {
            }

            public void resumeLoadAd() {
            }

            public boolean isReady() {
                return true;
            }

            public void loadAd() {
            }

            public void showAd(Activity activity, String scene, AdsManager.FullScreenAdCallback callback) {
            }
        };
        try {
            for (int tab : new int[]{1, 0, 2, 3}) {
                Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(tab).view);
                shadowOf(Looper.getMainLooper()).idle();
                List<String> scenes = new ArrayList<>();
                for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                    scenes.add(started.intent.getStringExtra("ad_scene"));
                }
                assertTrue("tab " + tab + ": " + scenes, scenes.contains("I_SwitchMainPageTab"));
            }
        } finally {
            adsManager.interstitialPresenter = noFill;
        }
    }
}
