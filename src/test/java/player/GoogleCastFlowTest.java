package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import app.cast.CastCallback;
import app.cast.CastSession2;
import app.cast2.GoogleCastDeviceDetector;
import app.main.EventListenerAdapter;
import app.player.RemoteVideoPlayer;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;
import playback.CastDeviceListener;
import zenvitia.controller.CastDeviceRegistry;
import zenvitia.controller.ZenviTiaController;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6 (Google Cast): the player's device search lists the Cast device the router publishes; the
 * chosen device gets the video through a Cast session, and pause, seek, volume and stop go through
 * the Cast framework to it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleCastFlowTest {
    private MediaRouter.RouteInfo route;

    @After
    public void tearDown() {
        Application app = RuntimeEnvironment.getApplication();
        ZenviTiaController.getInstance().castDevice = null;
        ZenviTiaController.getInstance().devices.clear();
        if (route != null) {
            MediaRouter.getInstance(app).removeRoute(route);
        }
        CastContext.getSharedInstance(app).getSessionManager().endCurrentSession(true);
    }

    @Test
    public void videoPlaysOnTheCastDeviceAndObeysTheControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        route = new MediaRouter.RouteInfo("cast-kitchen", "Kitchen TV",
                Collections.singletonList(CastMediaControlIntent.categoryForCast("CC1AD845")));
        MediaRouter.getInstance(app).addRoute(route);
        ZenviTiaController cast = ZenviTiaController.getInstance();
        CastDeviceListener search = new CastDeviceListener();
        search.castController = cast;
        search.context = app;
        for (Object finder : cast.listeners) {
            if (finder instanceof GoogleCastDeviceDetector) {
                ((CastCallback) finder).onConnect(app, new CastDeviceRegistry(cast, new EventListenerAdapter(search), app));
            }
        }
        assertEquals(1, cast.devices.size());
        CastSession2 chosen = (CastSession2) cast.devices.get(0);
        assertEquals("Kitchen TV", chosen.getSourceName());

        cast.castDevice = chosen;
        RemoteVideoPlayer player = new RemoteVideoPlayer(app, new VideoRemotePlayView(app, null));
        CountDownLatch played = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        cast.playNetworkVideo(app, "http://127.0.0.1:8387/movie.mp4", success -> {
            ok.set(success);
            played.countDown();
        });
        assertTrue(await(() -> played.getCount() == 0));
        assertTrue(ok.get());
        CastSession session = CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession();
        assertEquals("Kitchen TV", session.deviceName);
        RemoteMediaClient receiver = session.getRemoteMediaClient();
        assertEquals("http://127.0.0.1:8387/movie.mp4", receiver.getMediaInfo().getContentId());
        assertTrue(receiver.isPlaying());

        player.setPreparedListener(success -> { });
        assertFalse(receiver.isPlaying());
        player.seekTo(83_000, success -> { });
        assertTrue(await(() -> receiver.getApproximateStreamPosition() == 83_000));
        cast.setVolume(0.3f, success -> { });
        assertEquals(0.3, session.getVolume(), 0.001);
        cast.stopPlay(app, success -> { });
        assertTrue(await(() -> receiver.getMediaInfo() == null));
    }

    @Test
    public void aDeviceFoundAgainIsListedOnceAndTheVolumeStaysInRange() {
        Application app = RuntimeEnvironment.getApplication();
        route = new MediaRouter.RouteInfo("cast-den", "Den TV",
                Collections.singletonList(CastMediaControlIntent.categoryForCast("CC1AD845")));
        MediaRouter.getInstance(app).addRoute(route);
        ZenviTiaController cast = ZenviTiaController.getInstance();
        CastDeviceListener search = new CastDeviceListener();
        search.castController = cast;
        search.context = app;
        for (int round = 0; round < 2; round++) {
            for (Object finder : cast.listeners) {
                if (finder instanceof GoogleCastDeviceDetector) {
                    ((CastCallback) finder).onConnect(app, new CastDeviceRegistry(cast, new EventListenerAdapter(search), app));
                }
            }
        }
        assertEquals(1, cast.devices.size());

        cast.castDevice = (CastSession2) cast.devices.get(0);
        MediaRouter.getInstance(app).selectRoute(route);
        CastSession session = CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession();
        cast.setVolume(1.7f, success -> { });
        assertEquals(1.0, session.getVolume(), 0.001);
        cast.setVolume(-0.5f, success -> { });
        assertEquals(0.0, session.getVolume(), 0.001);
    }

    /** Waits for a condition while the main thread delivers the Cast framework's results. */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            // The cast manager waits for the media by the clock (up to 7 s): the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
