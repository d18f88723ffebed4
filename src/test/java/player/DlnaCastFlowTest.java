package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import app.cast.CastCallback;
import app.cast.CastSession2;
import app.main.EventListenerAdapter;
import app.player.RemoteVideoPlayer;
import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;
import com.welvelix.zenvitia.core.HttpServerService;
import discovery.DeviceDetector;
import dlna.DlnaController;
import dlnarenderer.DlnaRendererStandIn;
import playback.CastDeviceListener;
import zenvitia.controller.CastDeviceRegistry;
import zenvitia.controller.ZenviTiaController;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Job 5 (cast to a TV): the player's device search finds the TV by SSDP, the chosen TV gets the
 * local video through the app's media server, and the remote player's pause, seek, volume and stop
 * reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaCastFlowTest {
    private DlnaRendererStandIn tv;
    private ServiceController<HttpServerService> server;

    @After
    public void tearDown() {
        ZenviTiaController.getInstance().stopDlna();
        if (tv != null) {
            tv.close();
        }
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void localVideoPlaysOnTheTvFoundBySearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "videos/movie.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[5000]);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        tv = new DlnaRendererStandIn("Living room TV");
        System.setProperty(DlnaController.SSDP_ADDRESS_SETTING, "127.0.0.1:" + tv.ssdpPort());
        ZenviTiaController cast = ZenviTiaController.getInstance();
        CastDeviceListener search = new CastDeviceListener();
        search.castController = cast;
        search.context = app;
        for (Object finder : cast.listeners) {
            if (finder instanceof DeviceDetector) {
                ((CastCallback) finder).onConnect(app, new CastDeviceRegistry(cast, new EventListenerAdapter(search), app));
            }
        }
        long until = System.currentTimeMillis() + 5000;
        while (cast.devices.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals(1, cast.devices.size());
        CastSession2 chosen = (CastSession2) cast.devices.get(0);
        assertEquals("Living room TV", chosen.getSourceName());

        // Chosen in the device picker; the remote player opens the local file on it.
        cast.castDevice = chosen;
        VideoRemotePlayView remoteView = new VideoRemotePlayView(app, null);
        RemoteVideoPlayer player = new RemoteVideoPlayer(app, remoteView);
        CountDownLatch played = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        cast.playLocalVideo(app, video, success -> {
            ok.set(success);
            played.countDown();
        });
        Intent serverStart = null;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if ("start_httpd".equals(started.getAction())) {
                serverStart = started;
            }
        }
        server = Robolectric.buildService(HttpServerService.class, serverStart).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(played.await(10, TimeUnit.SECONDS));
        assertTrue(ok.get());
        assertEquals("PLAYING", tv.transportState);
        assertTrue(tv.fetchedBytes > 0);

        AtomicBoolean paused = new AtomicBoolean();
        player.setPreparedListener(paused::set);
        assertTrue(await(() -> "PAUSED_PLAYBACK".equals(tv.transportState)));
        player.seekTo(83_000, success -> { });
        assertTrue(await(() -> tv.positionMs == 83_000));
        cast.setVolume(0.3f, success -> { });
        assertTrue(await(() -> tv.volume == 30));
        cast.stopPlay(app, success -> { });
        assertTrue(await(() -> "STOPPED".equals(tv.transportState)));
    }

    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
