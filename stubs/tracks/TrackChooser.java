// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class
// path; the app plays through media3): the track selector's per-track entries; called members only.
package tracks;

import collect.ItemList;
import trackdata.TrackSet;

public final class TrackChooser {
    private TrackChooser() {
    }

    /** The selector's parameters. */
    public static class Options {
    }

    /** One track of a group as the selector rates it. */
    public abstract static class TrackEntry {
        public final int rendererIndex;
        public final TrackSet trackSet;
        public final int trackIndex;

        protected TrackEntry(int rendererIndex, TrackSet trackSet, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackSet = trackSet;
            this.trackIndex = trackIndex;
        }

        /** Builds the entries of one track group. */
        public interface Factory {
            ItemList create(int rendererIndex, TrackSet trackSet, int[] formatSupport);
        }
    }

    public static final class BasicTrackEntry extends TrackEntry {
        public final Options options;
        public final int formatSupport;

        public BasicTrackEntry(int rendererIndex, TrackSet trackSet, int trackIndex, Options options, int formatSupport) {
            super(rendererIndex, trackSet, trackIndex);
            this.options = options;
            this.formatSupport = formatSupport;
        }
    }

    public static final class LabeledTrackEntry extends TrackEntry {
        public final Options options;
        public final int formatSupport;
        public final String language;
        public final String label;

        public LabeledTrackEntry(int rendererIndex, TrackSet trackSet, int trackIndex, Options options, int formatSupport,
                String language, String label) {
            super(rendererIndex, trackSet, trackIndex);
            this.options = options;
            this.formatSupport = formatSupport;
            this.language = language;
            this.label = label;
        }
    }
}
