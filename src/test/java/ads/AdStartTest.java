package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import admob.AdmobInterstitialProvider;
import admob.BannerAdHolder;
import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import app.ads4.AdType;
import launcher.Finger;
import com.drasavik.ads.BackToFrontLandingActivity;
import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;
import pdownloader.social.media.saver.video.downloader.R;
import remoteconfig.server.RemoteConfigServer;

/**
 * From the program's start, with the remote config server giving ad unit ids: MainApplication
 * fetches them and its refresh hands them to the ad layer; the first launch's I_EnterMainPage and
 * the second launch's O_AppStart placements ask the SDK stand-ins, get no ad, and the launcher goes
 * on to the main screen within its own wait; back from the home screen, the O_AppBackToFront
 * landing asks, gets no ad and closes over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStartTest {
    private static final RemoteConfigServer CONFIG = new RemoteConfigServer();

    @BeforeClass
    public static void serveAdUnitIds() throws IOException {
        CONFIG.put("ads_InterstitialAdUnitId", "interstitial-unit");
        CONFIG.put("ads_AppOpenAdUnitId", "app-open-unit");
        CONFIG.start();
    }

    @AfterClass
    public static void stopServer() {
        CONFIG.stop();
    }

    /** Runs the main looper in 100 ms steps (and lets worker threads run) until the landing screen starts the next one. */
    private static Intent waitForNext(int seconds) throws InterruptedException {
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the landing screen did not go on within " + seconds + " s");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void launchesAskTheirPlacementsAndGoOnWithNoFill() throws Exception {
        // Android creates the manifest's content providers at start; lifecycle-process's lets
        // ProcessLifecycleOwner follow the app's activities.
        for (android.content.pm.ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name)
                    .asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        List<String> failures = new ArrayList<>();
        AdsManager.addListener(new AdsEventListener() {
            @Override
            public void onAdFailed(AdType adType, String scene, String reason) {
                failures.add(adType + "/" + scene + "/" + reason);
            }
        });
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LandingActivity.class);

        // First launch: the notification question is answered "not now", then the interstitial is waited for (10 s).
        ActivityController<LandingActivity> firstLanding = Robolectric.buildActivity(LandingActivity.class, launcher).setup();
        LandingActivity first = firstLanding.get();
        for (int i = 0; i < 100 && !"interstitial-unit".equals(AdsManager.getInstance().config.interstitialAdUnitId); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertEquals("interstitial-unit", AdsManager.getInstance().config.interstitialAdUnitId);
        Finger.tap(((DialogFragment) first.getSupportFragmentManager().findFragmentByTag("RequestNotificationDialogFragment"))
                .requireView().findViewById(R.id.btn_not_now));
        Intent main = waitForNext(11);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the placement was asked for (the landing waited for it) and the stand-in gave no ad: a retry is due
        assertNotNull(first.countDownTimer);
        assertTrue(((AdmobInterstitialProvider) AdsManager.getInstance().interstitialPresenter).retryPolicy.retryCount > 0);
        // the fetched ids are kept for the next start, whatever refreshes clear
        assertEquals("app-open-unit", RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0)
                .getString("ads_AppOpenAdUnitId", null));
        Robolectric.buildActivity(MainActivity.class, main).setup().pause().stop().destroy();

        // Second launch: the app-open ad is waited for (15 s) and then the main screen opens.
        ActivityController<LandingActivity> secondLanding = Robolectric.buildActivity(LandingActivity.class, launcher).setup();
        main = waitForNext(16);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(((BannerAdHolder) AdsManager.getInstance().rewardedPresenter).retryHelper.retryCount > 0);
        assertTrue(failures.toString(), failures.contains("AppOpen/O_AppStart/not_ready"));

        // Home, then back to the app: the back-to-front landing waits for its app-open ad (15 s) and closes.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        firstLanding.pause().stop().destroy(); // the landings finished when they went on
        secondLanding.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // half a minute away
        home.start().resume();
        Intent back = waitForNext(2);
        assertEquals(BackToFrontLandingActivity.class.getName(), back.getComponent().getClassName());
        BackToFrontLandingActivity landing = Robolectric.buildActivity(BackToFrontLandingActivity.class, back).setup().get();
        for (int step = 0; step < 170 && !landing.isFinishing(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(landing.isFinishing());
        assertTrue(failures.toString(), failures.contains("AppOpen/O_AppBackToFront/not_ready"));
    }
}
