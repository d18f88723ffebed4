package player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dlna.DlnaDevice;
import dlnarenderer.DlnaRendererStandIn;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5 (cast to a TV), error paths of the TV's control: what the TV refuses, or a TV that can't be
 * reached, is reported as failed.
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
    public void refusedActionAndUnreachableTvFail() throws Exception {
        tv = new DlnaRendererStandIn("TV");
        DlnaDevice device = new DlnaDevice(tv.location());
        assertTrue(device.loadDescription());
        // An action the TV answers with a fault is reported as failed; so is a TV that can't be reached.
        assertFalse(device.play());
        assertFalse(new DlnaDevice("http://127.0.0.1:1/none.xml").loadDescription());
    }
}
