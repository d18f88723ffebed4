package audio;

import android.media.audiofx.PresetReverb;

/** Reverb choices of the equalizer sheet; the sheet's label switch follows this order. */
public enum ReverbPreset {
    NONE(PresetReverb.PRESET_NONE),
    SMALL_ROOM(PresetReverb.PRESET_SMALLROOM),
    MEDIUM_ROOM(PresetReverb.PRESET_MEDIUMROOM),
    LARGE_ROOM(PresetReverb.PRESET_LARGEROOM),
    MEDIUM_HALL(PresetReverb.PRESET_MEDIUMHALL),
    LARGE_HALL(PresetReverb.PRESET_LARGEHALL),
    PLATE(PresetReverb.PRESET_PLATE);

    /** The PresetReverb preset it selects. */
    public final short preset;

    ReverbPreset(short preset) {
        this.preset = preset;
    }
}
