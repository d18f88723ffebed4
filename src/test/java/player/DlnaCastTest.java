package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/**
 * Job 5 (cast to a TV), error paths of the TV's control: what the TV refuses is reported as failed.
 * (The cast itself: DlnaCastFlowTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {
    private DlnaRendererStandIn tv;

    @After
    public void tearDown() {
        if (tv != null) {
            tv.close();
        }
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
