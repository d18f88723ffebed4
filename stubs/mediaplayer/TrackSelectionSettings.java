// Stand-in for a player internal of an ad SDK's media3 fork (renamed; not rebuilt): called members only; the ad SDKs never start here.
package mediaplayer;

/** A player's track selection settings; buildUpon() makes an edited copy. */
public class TrackSelectionSettings {
    public Builder buildUpon() {
        return new Builder();
    }

    public static class Builder {
        public Builder clearOverridesOfType(int trackType) {
            return this;
        }

        public Builder clearPreferredLanguages() {
            return this;
        }

        public Builder clearRoleFlags() {
            return this;
        }

        public Builder clearSelectionFlags() {
            return this;
        }

        public TrackSelectionSettings build() {
            return new TrackSelectionSettings();
        }
    }
}
