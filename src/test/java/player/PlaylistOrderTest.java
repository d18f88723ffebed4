package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player.PlaylistOrder;
import java.util.HashSet;
import java.util.Set;
import model.RepeatMode;
import org.junit.Test;

/** Job 1 (play): next and previous in the playlist follow the repeat mode. */
public class PlaylistOrderTest {

    @Test
    public void listOrderStopsAtTheEnds() {
        PlaylistOrder order = new PlaylistOrder(RepeatMode.RepeatList);
        order.setCount(3);
        order.currentIndex = 0;
        assertFalse(order.hasPrevious());
        assertEquals(1, order.next());
        assertEquals(2, order.next());
        assertFalse(order.hasNext());
        assertEquals(2, order.next());
    }

    @Test
    public void randomOrderVisitsEveryVideoAndWraps() {
        PlaylistOrder order = new PlaylistOrder(RepeatMode.RANDOM);
        order.setCount(5);
        assertTrue(order.hasNext());
        assertTrue(order.hasPrevious());
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            seen.add(order.next());
        }
        assertEquals(5, seen.size());
        // After the last shuffled entry the order starts again from the first one.
        int first = (Integer) order.playlist.get(0);
        assertEquals(first, order.next());
    }
}
