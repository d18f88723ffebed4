/*
 * Hands a start and end time, fixed at construction, to updateTime on each bottom bar it is
 * applied to; any other argument fails the cast.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class LoopRangeConsumer implements Consumer {
    public final long startTime;
    public final long endTime;

    public LoopRangeConsumer(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void accept(Object obj) {
        ((VideoBottomBarView) obj).updateTime(this.startTime, this.endTime);
    }
}
