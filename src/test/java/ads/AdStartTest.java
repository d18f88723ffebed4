package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import app.ads4.AdType;
import app.mediaui.AppDelegate;
import app.settings2.AppPrefs;
import com.adtiny.director.activity.BaseAppOpenLandingActivity;
import com.drasavik.application.MainApplication;
import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;
import premium.PremiumManager;
import remoteconfig.RemoteConfig;

/**
 * From the program's start: MainApplication starts the ad layer through the SDK stand-ins, and the
 * launcher's O_AppStart and I_EnterMainPage placements (asked for a free user, as the remote config
 * allows) get no ad, so the launcher goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStartTest {

    @Test
    public void launcherAsksItsPlacementsAndGoesOnWithNoFill() throws InterruptedException {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AdsManager adsManager = AdsManager.getInstance();
        assertTrue(adsManager.startRequested);
        for (int i = 0; i < 60 && !adsManager.initialized; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(adsManager.initialized);
        List<String> failures = new ArrayList<>();
        AdsManager.addListener(new AdsEventListener() {
            @Override
            public void onAdFailed(AdType adType, String scene, String reason) {
                failures.add(adType + "/" + scene + "/" + reason);
            }
        });

        // A remote config refresh hands the ad layer its ad unit ids, as the app's refresher does.
        Map<String, String> values = new HashMap<>(RemoteConfig.getInstance().values);
        values.put("ads_InterstitialAdUnitId", "interstitial-unit");
        values.put("ads_AppOpenAdUnitId", "app-open-unit");
        RemoteConfig.getInstance().setValues(values);
        for (Object initializer : app.initializers) {
            ((AppDelegate) initializer).onRemoteConfigRefreshed(app);
        }
        assertEquals("interstitial-unit", adsManager.config.interstitialAdUnitId);
        assertFalse(PremiumManager.getInstance().isPremium());
        assertTrue(adsManager.canShowAd(AdType.Interstitial, "I_EnterMainPage"));

        // A second launch with the privacy policy accepted: the app-open ad is waited for.
        AppPrefs.PREFS.setInt(app, 1, "launch_times");
        AppPrefs.PREFS.setBoolean(app, "accept_privacy_policy", true);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BaseAppOpenLandingActivity.AppOpenAdState.Waiting, BaseAppOpenLandingActivity.appOpenAdState);

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(BaseAppOpenLandingActivity.AppOpenAdState.NoAd, BaseAppOpenLandingActivity.appOpenAdState);
        assertTrue(failures.contains("AppOpen/O_AppStart/not_ready"));
        // The main screen is started from the shared pool through the main thread.
        for (int i = 0; i < 100 && !landing.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
