/*
 * Robolectric tests that build a VideoPlayerController over a small playlist and check where
 * playNext, playPrevious and onCompleted leave currentIndex under each RepeatMode. They also check
 * that a sleep timer due at a video's end stops playback there, and that an A-B loop is reset when
 * another video starts. Each test builds its own controller through the helper, so no state
 * carries over between tests.
 */
package player;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.welvelix.thvideoplayer.model.UriData;

import app.cursor.UriDataCursor;
import app.pager.VideoPlayerController;
import model.RepeatMode;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The playlist rules of the player's controller: where next, previous and the end of a video lead. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {

    /**
     * Builds count entries whose URIs run from v0.mp4 to v(count-1).mp4. The URIs are only parsed
     * and no file is written, so these tests check indices, not playback.
     */
    static VideoPlayerController controller(int count, RepeatMode mode) {
        ArrayList<UriData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            UriData data = new UriData();
            data.uri = Uri.parse("file:///sdcard/v" + i + ".mp4");
            list.add(data);
        }
        VideoPlayerController controller = new VideoPlayerController(RuntimeEnvironment.getApplication());
        controller.setPlayList(new UriDataCursor(list));
        controller.setRepeatMode(mode);
        return controller;
    }

    @Test
    public void repeatListWrapsBothWaysButInOrderStopsAtTheEnds() {
        // Three items in RepeatList: Next from index 2 wraps to 0, and Previous from 0 wraps back
        // to 2.
        VideoPlayerController list = controller(3, RepeatMode.RepeatList);
        list.playIndex(2);
        list.playNext();
        assertEquals(0, list.currentIndex);
        list.playPrevious();
        assertEquals(2, list.currentIndex);

        // The same moves in InOrder are held at the ends: Next from 2 stays at 2, and Previous
        // from 0 stays at 0.
        VideoPlayerController inOrder = controller(3, RepeatMode.InOrder);
        inOrder.playIndex(2);
        inOrder.playNext();
        assertEquals(2, inOrder.currentIndex);
        inOrder.playIndex(0);
        inOrder.playPrevious();
        assertEquals(0, inOrder.currentIndex);
    }

    @Test
    public void endOfVideoRepeatsGoesOnOrFinishesByMode() {
        // In RepeatSingle, the end of index 1 plays index 1 again.
        VideoPlayerController single = controller(3, RepeatMode.RepeatSingle);
        single.playIndex(1);
        single.onCompleted();
        assertEquals(1, single.currentIndex);
        // A user's "next" still moves on in single-repeat mode, and wraps at the end.
        single.playIndex(2);
        single.playNext();
        assertEquals(0, single.currentIndex);

        // With two items in InOrder, the end of index 0 moves on to 1. The end of index 1, the
        // last, stays at 1.
        VideoPlayerController inOrder = controller(2, RepeatMode.InOrder);
        inOrder.playIndex(0);
        inOrder.onCompleted();
        assertEquals(1, inOrder.currentIndex);
        inOrder.onCompleted();
        assertEquals(1, inOrder.currentIndex);
    }

    @Test
    public void sleepTimerAtEndOfVideoStopsInsteadOfGoingOn() {
        VideoPlayerController controller = controller(2, RepeatMode.RepeatList);
        controller.playIndex(0);
        // Zero minutes makes the timer due at this video's end. The end then keeps index 0 despite
        // RepeatList, and sets sleepTimerMinutes to -1.
        controller.setSleepTimerMinutes(0);
        controller.onCompleted();
        assertEquals(0, controller.currentIndex);
        assertEquals(-1, controller.sleepTimerMinutes);
    }

    @Test
    public void abLoopIsClearedWhenAnotherVideoStarts() {
        VideoPlayerController controller = controller(2, RepeatMode.RepeatList);
        controller.playIndex(0);
        // The loop bounds are set directly in milliseconds; -1 is the value that marks them unset.
        controller.abLoopStart = 1_000;
        controller.abLoopEnd = 5_000;
        controller.playNext();
        assertEquals(-1, controller.abLoopStart);
        assertEquals(-1, controller.abLoopEnd);
    }
}
