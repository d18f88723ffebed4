/*
 * Implements two unrelated interfaces over one source object. As a Subtitle it treats source as a
 * cue list with a single event at time 0. As a player info provider it treats source as a
 * BackgroundAudioWidgets whose player supplies position and duration. Each instance therefore
 * serves only the role that matches its source's type.
 */
package app.player;

import app.pager.VideoPlayerController;
import app.player.ui.VideoPlayerInfoProvider;

import java.util.Collections;
import java.util.List;

public final class PlayerTimelineProvider implements VideoPlayerInfoProvider, androidx.media3.extractor.text.Subtitle {

    public final Object source;

    public PlayerTimelineProvider(Object source) {
        this.source = source;
    }

    @Override
    public List getCues(long presentationTimeUs) {
        List cues;
        // Negative times get no cues; any time from 0 on returns the whole list, because the only
        // event is at 0.
        if (presentationTimeUs >= 0L) {
            cues = (List) source;
        } else {
            cues = Collections.emptyList();
        }
        return cues;
    }

    @Override
    public long getCurrentPosition() {
        BackgroundAudioWidgets owner = (BackgroundAudioWidgets) source;
        VideoPlayerController controller = owner.getPlayer();
        // -1 marks the case where there is no player, which keeps it apart from a real position of
        // 0.
        return controller == null ? -1L : controller.position;
    }

    @Override
    public long getDuration() {
        BackgroundAudioWidgets owner = (BackgroundAudioWidgets) source;
        VideoPlayerController controller = owner.getPlayer();
        return controller == null ? -1L : controller.duration;
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, matching the event count of 1; any other index throws
        // IllegalArgumentException.
        androidx.media3.common.util.Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long positionMs) {
        // Before 0 the next event is index 0; from 0 on there is none, and -1 is returned.
        return positionMs < 0L ? 0 : -1;
    }
}
