package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import admob.AdmobAdProvider;
import app.settings2.AppPrefs;
import com.adtiny.director.activity.BaseAppOpenLandingActivity;
import com.drasavik.ads.BackToFrontLandingActivity;
import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import app.ads3.AppStateController;
import app.ads3.CurrentActivityHolder;
import app.ads3.ListenerHub;
import app.ads4.AdType;
import app.ads5.InterstitialAdManager;
import com.adtiny.director.activity.AdsDebugActivity;
import integration.AdLayerStarter;
import remoteconfig.RemoteConfig;

/**
 * The ad layer starts through the ad SDK stand-ins, and its placements go on as the no-fill paths
 * say.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLayerTest {
    private Application app;
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsManager.instance = null;
        CurrentActivityHolder.instance = null;
        AppStateController.instance = null;
        ListenerHub.instance.listeners.clear();
        ListenerHub.instance.listeners.add(new AdsEventListener() {
            @Override
            public void onAdFailed(AdType adType, String scene, String reason) {
                failures.add(adType + "/" + scene + "/" + reason);
            }
        });
        RemoteConfig.getInstance().init(app);
        Map<String, String> values = new HashMap<>();
        values.put("ads_InterstitialAdUnitId", "interstitial-unit");
        values.put("ads_BannerAdUnitId", "banner-unit");
        values.put("ads_NativeAdUnitId", "native-unit");
        values.put("ads_BackgroundLoading", "true");
        RemoteConfig.getInstance().setValues(values);
    }

    private AdsManager startAdLayer() throws InterruptedException {
        AdLayerStarter.start(app, new AdmobAdProvider(app));
        AdsManager adsManager = AdsManager.getInstance();
        // The SDK starts on its own thread and reports on the main thread.
        for (int i = 0; i < 60 && !adsManager.initialized; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        return adsManager;
    }

    @Test
    public void adLayerStartsThroughTheStandIns() throws InterruptedException {
        AdsManager adsManager = startAdLayer();
        assertTrue(adsManager.startRequested);
        assertTrue(adsManager.initialized);
        assertEquals("interstitial-unit", adsManager.config.interstitialAdUnitId);
        assertFalse(adsManager.isInterstitialReady());
    }

    @Test
    public void interstitialPlacementGoesOnWithNoFill() throws InterruptedException {
        AdsManager adsManager = startAdLayer();
        AdsDebugActivity activity = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        adsManager.setHeldActivity(activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(adsManager.isInterstitialReady());

        boolean[] completed = {false};
        InterstitialAdManager.getInstance().showAdByConfiguredType(activity, "I_EnterMainPage", new InterstitialAdManager.ShowCallback() {
            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        assertTrue(completed[0]);
        assertTrue(failures.contains("Interstitial/I_EnterMainPage/not_ready"));
    }

    @Test
    public void placementSwitchedOffByRemoteConfigDoesNotAsk() throws InterruptedException {
        Map<String, String> values = new HashMap<>(RemoteConfig.getInstance().values);
        values.put("ads_I_EnterMainPageEnabled", "false");
        RemoteConfig.getInstance().setValues(values);
        AdsManager adsManager = startAdLayer();
        assertFalse(adsManager.canShowAd(AdType.Interstitial, "I_EnterMainPage"));
        assertTrue(adsManager.canShowAd(AdType.Interstitial, "I_ExitApp"));
    }

    @Test
    public void bannerAndNativeGoOnWithNoFill() throws InterruptedException {
        AdsManager adsManager = startAdLayer();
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

    @Test
    public void appOpenLandingWaitsForTheAdThenGoesOn() throws InterruptedException {
        Map<String, String> values = new HashMap<>(RemoteConfig.getInstance().values);
        values.put("ads_AppOpenAdUnitId", "app-open-unit");
        RemoteConfig.getInstance().setValues(values);
        AppPrefs.PREFS.setInt(app, 1, "launch_times");
        startAdLayer();
        BackToFrontLandingActivity activity = Robolectric.buildActivity(BackToFrontLandingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BaseAppOpenLandingActivity.AppOpenAdState.Waiting, BaseAppOpenLandingActivity.appOpenAdState);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(BaseAppOpenLandingActivity.AppOpenAdState.NoAd, BaseAppOpenLandingActivity.appOpenAdState);
        assertTrue(activity.isFinishing());
        assertTrue(failures.contains("AppOpen/O_AppBackToFront/not_ready"));
    }
}
