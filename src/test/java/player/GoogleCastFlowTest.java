package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.mediarouter.media.MediaRouter;

import app.cast.CastCallback;
import app.cast.CastSession2;
import app.cast2.GoogleCastDeviceDetector;
import app.main.EventListenerAdapter;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.welvelix.zenvitia.core.HttpServerService;
import playback.CastDeviceListener;
import zenvitia.controller.CastDeviceRegistry;
import zenvitia.controller.ZenviTiaController;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Job 6 (Google Cast): the player's device search lists the Cast device the router publishes; the
 * chosen device gets the video through a Cast session, and the bar's seek drag, pause, volume and
 * the panel's Stop go through the Cast framework to it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleCastFlowTest {
    private MediaRouter.RouteInfo route;
    private ServiceController<HttpServerService> server;
    private static java.nio.channels.FileLock port;

    @org.junit.BeforeClass
    public static void takeThePort() throws java.io.IOException {
        port = DlnaCastFlowTest.serverPort();
    }

    @org.junit.AfterClass
    public static void giveThePort() throws java.io.IOException {
        port.channel().close();
    }

    @After
    public void tearDown() {
        Application app = RuntimeEnvironment.getApplication();
        ZenviTiaController.getInstance().castDevice = null;
        ZenviTiaController.getInstance().devices.clear();
        if (route != null) {
            MediaRouter.getInstance(app).removeRoute(route);
        }
        CastContext.getSharedInstance(app).getSessionManager().endCurrentSession(true);
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void videoPlaysOnTheCastDeviceAndObeysTheControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = PlayJobTest.writeVideo("movie.mp4", 600);
        DlnaCastFlowTest.joinLan(app);
        route = new MediaRouter.RouteInfo("cast-kitchen", "Kitchen TV",
                Collections.singletonList(CastMediaControlIntent.categoryForCast("CC1AD845")));
        MediaRouter.getInstance(app).addRoute(route);

        // The player's cast button searches; the picker lists the Cast device, which is chosen.
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(video);
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        server = DlnaCastFlowTest.castFromThePlayer(app, screen, "Kitchen TV", null);
        ZenviTiaController cast = ZenviTiaController.getInstance();

        // The device loads the video from the app's media server and plays it; once it has read the
        // file's length (10 minutes) the cast loading view gives way to the device's name, the bar spans the file, and a drag
        // to 8:20 moves the device there, where it plays on.
        SessionManager sessions = CastContext.getSharedInstance(app).getSessionManager();
        PlayJobTest.waitFor(() -> sessions.getCurrentCastSession() != null
                && sessions.getCurrentCastSession().getRemoteMediaClient().isPlaying());
        CastSession session = sessions.getCurrentCastSession();
        RemoteMediaClient receiver = session.getRemoteMediaClient();
        assertEquals("Kitchen TV", session.deviceName);
        assertTrue(receiver.getMediaInfo().getContentId().endsWith("/movie.mp4"));
        SeekBar bar = screen.remoteViews.viewHolder.bottomBarView.seekBar;
        PlayJobTest.waitFor(() -> screen.remoteViews.viewHolder.contentView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.remoteViews.viewHolder.remotePlayView.getVisibility());
        assertEquals("Playing on Kitchen TV", screen.remoteViews.viewHolder.remotePlayView.deviceNameView.getText().toString());
        PlayJobTest.waitFor(() -> bar.getMax() == 600 && manager.playbackController.ready);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(500);
        drag.onProgressChanged(bar, 500, true);
        drag.onStopTrackingTouch(bar);
        PlayJobTest.waitFor(() -> manager.playbackController.seekDone && receiver.isPlaying()
                && receiver.getApproximateStreamPosition() / 1000 == 500);
        manager.playbackController.pause();
        PlayJobTest.waitFor(() -> !receiver.isPlaying());
        cast.setVolume(0.3f, success -> { });
        assertEquals(0.3, session.getVolume(), 0.001);
        // The panel's Stop leaves the device with no media, and the phone plays on from the device's place.
        PlayJobTest.finger(screen.remoteViews.viewHolder.remotePlayView.stopButton);
        assertTrue(await(() -> receiver.getMediaInfo() == null));
        PlayJobTest.waitFor(() -> manager.playbackController.prepared && PlayJobTest.playing(manager.playbackController, "movie.mp4"));
        assertTrue(PlayJobTest.exo(manager.playbackController).exoPlayer.getCurrentPosition() >= 500_000);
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
