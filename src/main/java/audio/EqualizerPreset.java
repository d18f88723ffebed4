package audio;

/**
 * Equalizer presets, in the order of the sheet's tabs (CUSTOM first). levels: the five bands'
 * gains in dB (60 Hz, 230 Hz, 910 Hz, 3.6 kHz, 14 kHz); CUSTOM keeps the user's own levels.
 */
public enum EqualizerPreset {
    CUSTOM(null),
    NORMAL(new float[]{3, 0, 0, 0, 3}),
    CLASSICAL(new float[]{5, 3, -2, 4, 4}),
    DANCE(new float[]{6, 0, 2, 4, 1}),
    FLAT(new float[]{0, 0, 0, 0, 0}),
    FOLK(new float[]{3, 0, 0, 2, -1}),
    HEAVY_METAL(new float[]{4, 1, 9, 3, 0}),
    POP(new float[]{-1, 2, 5, 1, -2}),
    JAZZ(new float[]{4, 2, -2, 2, 5}),
    ROCK(new float[]{5, 3, -1, 3, 5});

    public final float[] levels;

    EqualizerPreset(float[] levels) {
        this.levels = levels;
    }
}
