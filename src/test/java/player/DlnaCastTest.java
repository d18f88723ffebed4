package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import dlna.DlnaController;
import dlna.DlnaDevice;
import dlnarenderer.DlnaRendererStandIn;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 5 (cast to a TV): the TV is found by SSDP (SsdpReceiver hands the answer to the control
 * point) and play, pause, seek, volume and stop reach it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DlnaCastTest {
    private DlnaRendererStandIn tv;
    private DlnaController controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.stop();
        }
        if (tv != null) {
            tv.close();
        }
        System.clearProperty(DlnaController.SSDP_ADDRESS_SETTING);
    }

    @Test
    public void tvIsFoundAndControlled() throws Exception {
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
        assertEquals(tv.udn, device.udn);

        assertTrue(device.setAVTransportURI("http://127.0.0.1:8387/movie.mp4", "movie"));
        assertEquals("http://127.0.0.1:8387/movie.mp4", tv.currentUri);
        assertTrue(device.play());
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
    public void refusedActionsReportFailure() throws Exception {
        tv = new DlnaRendererStandIn("TV");
        System.setProperty(DlnaController.SSDP_ADDRESS_SETTING, "127.0.0.1:" + tv.ssdpPort());
        DlnaDevice device = new DlnaDevice(tv.location());
        assertTrue(device.loadDescription());
        // Nothing loaded yet: the TV refuses to play, and a volume out of range is refused.
        assertTrue(!device.play());
        assertTrue(!device.setVolume(150));
        assertTrue(!new DlnaDevice("http://127.0.0.1:1/none.xml").loadDescription());
    }
}
