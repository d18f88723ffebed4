// Stand-in for the text-track choices of a media3 track selector (an ad SDK's player fork; R8-renamed, not rebuilt; media3's own are private): called members only.
package selection;

import collect.ItemList;

import tracks.TrackGroupHolder;

public final class TrackEntries {
    private TrackEntries() {
    }

    /** The selector's settings that a choice is weighed against. */
    public static final class TrackContext {
    }

    /** One track of a group as a candidate. */
    public static final class TrackEntry {
        public final int rendererIndex;
        public final TrackGroupHolder trackGroup;
        public final int trackIndex;
        public final TrackContext context;
        public final int formatSupport;
        public final String selectedAudioLanguage;

        public TrackEntry(int rendererIndex, TrackGroupHolder trackGroup, int trackIndex, TrackContext context, int formatSupport, String selectedAudioLanguage) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.context = context;
            this.formatSupport = formatSupport;
            this.selectedAudioLanguage = selectedAudioLanguage;
        }
    }

    public static final class Builder {
        private Builder() {
        }

        /** Makes the candidates of one track group. */
        public interface Callback {
            ItemList buildEntries(int rendererIndex, TrackGroupHolder trackGroups, int[] formatSupport);
        }
    }
}
