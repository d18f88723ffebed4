// Stand-in for a track-selection internal of an ad SDK's media3 player fork (R8-renamed; not rebuilt): called members only.
package o5;

import ck.ItemList;
import s4.MediaTrackGroup;

public class TrackChooser {
    public static class Settings {
    }

    public static class Candidate {
        public interface Factory {
            ItemList create(int rendererIndex, MediaTrackGroup trackGroup, int[] formatSupport);
        }
    }

    /** One track of a group with its renderer, settings and format support. */
    public static class TrackEntry {
        public final int rendererIndex;
        public final MediaTrackGroup trackGroup;
        public final int trackIndex;
        public final Settings settings;
        public final int formatSupport;

        public TrackEntry(int rendererIndex, MediaTrackGroup trackGroup, int trackIndex, Settings settings, int formatSupport) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.settings = settings;
            this.formatSupport = formatSupport;
        }
    }
}
