// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package selection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Track selection parameters: the track types turned off and the overrides chosen. */
public final class SelectionParameters {
    public final Set<Integer> disabledTrackTypes;
    public final List<SelectionOverride> overrides;

    SelectionParameters(Set<Integer> disabledTrackTypes, List<SelectionOverride> overrides) {
        this.disabledTrackTypes = disabledTrackTypes;
        this.overrides = overrides;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        final Set<Integer> disabledTrackTypes;
        final List<SelectionOverride> overrides;
        int lastType = -1;

        Builder(SelectionParameters parameters) {
            disabledTrackTypes = new HashSet<>(parameters.disabledTrackTypes);
            overrides = new ArrayList<>(parameters.overrides);
        }

        public Builder clearOverridesOfType(int type) {
            overrides.removeIf(o -> o.trackGroup.type == type);
            lastType = type;
            return this;
        }

        public Builder addOverride(SelectionOverride override) {
            clearOverridesOfType(override.trackGroup.type);
            overrides.add(override);
            return this;
        }

        public Builder enableTrackType(int type) {
            disabledTrackTypes.remove(type);
            return this;
        }

        /** Turns off the type last cleared. */
        public Builder disableTrackType() {
            if (lastType >= 0) {
                disabledTrackTypes.add(lastType);
            }
            return this;
        }

        public SelectionParameters build() {
            return new SelectionParameters(disabledTrackTypes, overrides);
        }
    }
}
