package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welvelix.zenvitia.core.HttpServerService;
import dlna.DlnaController;
import dlna.DlnaDevice;
import dlnarenderer.DlnaRendererStandIn;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Job 5 (cast to a TV): the TV is found by SSDP (SsdpReceiver hands the answer to the control
 * point), the app's local media server serves the video, and play, pause, seek, volume and stop
 * reach the TV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTestApp.class)
public class DlnaCastTest {
    private DlnaRendererStandIn tv;
    private DlnaController controller;
    private ServiceController<HttpServerService> server;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.stop();
        }
        if (tv != null) {
            tv.close();
        }
        if (server != null) {
            server.destroy();
        }
        System.clearProperty(DlnaController.SSDP_ADDRESS_SETTING);
    }

    @Test
    public void localVideoIsCastToTheTvFoundBySsdp() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "videos");
        folder.mkdirs();
        byte[] video = new byte[5000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        Files.write(new File(folder, "movie.mp4").toPath(), video);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HttpServerService.class)
                .setAction("start_httpd").putExtra("listen_ip", "127.0.0.1").putExtra("listen_port", 8387)
                .putExtra("path", folder.getPath());
        server = Robolectric.buildService(HttpServerService.class, start).create().startCommand(0, 1);

        tv = new DlnaRendererStandIn("Living room TV");
        System.setProperty(DlnaController.SSDP_ADDRESS_SETTING, "127.0.0.1:" + tv.ssdpPort());
        controller = new DlnaController();
        assertTrue(controller.start());
        assertTrue(controller.search());
        long until = System.currentTimeMillis() + 5000;
        while (controller.getDevices().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals(1, controller.getDevices().size());
        DlnaDevice device = controller.getDevices().get(0);
        assertEquals("Living room TV", device.friendlyName);

        assertTrue(device.setAVTransportURI("http://127.0.0.1:8387/movie.mp4", "movie"));
        assertTrue(device.play());
        assertEquals(1024, tv.fetchedBytes);
        assertEquals("PLAYING", device.getTransportState());
        assertTrue(device.seek(83_000));
        assertEquals(83_000, device.getPosition());
        assertTrue(device.pause());
        assertEquals("PAUSED_PLAYBACK", tv.transportState);
        assertTrue(device.setVolume(30));
        assertEquals(30, device.getVolume());
        assertTrue(device.stop());
        assertEquals("STOPPED", device.getTransportState());
    }

    @Test
    public void missingMediaAndRefusedActionsFail() throws Exception {
        tv = new DlnaRendererStandIn("TV");
        DlnaDevice device = new DlnaDevice(tv.location());
        assertTrue(device.loadDescription());
        // Nothing loaded yet: the TV refuses to play, and a volume out of range is refused.
        assertFalse(device.play());
        assertFalse(device.setVolume(150));
        // Media the TV cannot read does not play.
        assertTrue(device.setAVTransportURI("http://127.0.0.1:1/none.mp4", null));
        assertTrue(device.play());
        assertEquals("STOPPED", device.getTransportState());
        assertFalse(new DlnaDevice("http://127.0.0.1:1/none.xml").loadDescription());
    }
}
