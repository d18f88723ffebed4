/*
 * Holds one process-wide set of platform audio effects bound to a single audio session and mirrors
 * their settings in SharedPreferences. setAudioSession releases old effects and reloads the switch
 * and presets through init. It creates each effect in its own try block, so one the device lacks
 * stays null without stopping the others, restores the saved levels, and ends with setEnabled,
 * which writes the state back. Each setter changes the live effect when it exists and then calls
 * saveState, which reads levels back from the effects rather than from fields.
 */
package equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import audio.EqualizerPreset;
import audio.ReverbPreset;
import common.Logger2;

/**
 * The player's audio effects on the playing audio session: a five-band equalizer with presets,
 * bass boost, virtualizer and reverb. The switch, preset, band levels and strengths are kept in the
 * player's preferences ("th_video_player_config", where "equalizer_enabled" is read by the menu)
 * and applied again to every new audio session.
 */
public final class EqualizerController {
    public static final String PREFS = "th_video_player_config";
    private static volatile EqualizerController instance;

    public final Logger2 logger = new Logger2("EqualizerController");
    public final Context context;
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public PresetReverb presetReverb;
    public short bandCount;
    public boolean enabled;
    public EqualizerPreset preset = EqualizerPreset.NORMAL;
    public ReverbPreset reverbPreset = ReverbPreset.NONE;
    public int audioSessionId;

    private EqualizerController(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later ones are ignored.
     */
    public static EqualizerController getInstance(Context context) {
        if (instance == null) {
            synchronized (EqualizerController.class) {
                if (instance == null) {
                    instance = new EqualizerController(context);
                }
            }
        }
        return instance;
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the saved state; the effects come with the first audio session. */
    public void init() {
        SharedPreferences p = prefs();
        enabled = p.getBoolean("equalizer_enabled", false);
        preset = valueOf(EqualizerPreset.class, p.getString("equalizer_preset", null), EqualizerPreset.NORMAL);
        reverbPreset = valueOf(ReverbPreset.class, p.getString("equalizer_reverb", null), ReverbPreset.NONE);
    }

    /**
     * An unknown or null name gives the fallback instead of an exception, so an old stored preset
     * name cannot break loading.
     */
    static <E extends Enum<E>> E valueOf(Class<E> type, String name, E fallback) {
        try {
            return name == null ? fallback : Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Binds the effects to the audio session of a newly prepared player. */
    public void setAudioSession(int sessionId) {
        // Skips only when the equalizer exists, so a session whose Equalizer failed to build is
        // tried again.
        if (sessionId == audioSessionId && equalizer != null) {
            return;
        }
        release();
        audioSessionId = sessionId;
        // Runs before the effects are made so preset and reverbPreset hold the stored values used
        // below.
        init();
        SharedPreferences p = prefs();
        try {
            equalizer = new Equalizer(0, sessionId);
            bandCount = equalizer.getNumberOfBands();
            for (short band = 0; band < bandCount; band++) {
                // Integer.MIN_VALUE marks a band never saved; such a band keeps the device's
                // default level.
                int level = p.getInt("equalizer_band_" + band, Integer.MIN_VALUE);
                if (level != Integer.MIN_VALUE) {
                    equalizer.setBandLevel(band, (short) level);
                }
            }
            // A non-CUSTOM preset overwrites the levels just restored, so saved band levels
            // survive only under CUSTOM.
            if (preset != EqualizerPreset.CUSTOM) {
                applyPreset(preset);
            }
        } catch (Exception e) {
            logger.error("Failed to create Equalizer", e);
            equalizer = null;
            bandCount = 0;
        }
        try {
            bassBoost = new BassBoost(0, sessionId);
            if (bassBoost.getStrengthSupported()) {
                bassBoost.setStrength((short) p.getInt("bass_boost_strength", 0));
            }
        } catch (Exception e) {
            logger.error("Failed to create BassBoost", e);
            bassBoost = null;
        }
        try {
            virtualizer = new Virtualizer(0, sessionId);
            if (virtualizer.getStrengthSupported()) {
                virtualizer.setStrength((short) p.getInt("virtualizer_strength", 0));
            }
        } catch (Exception e) {
            logger.error("Failed to create Virtualizer", e);
            virtualizer = null;
        }
        try {
            presetReverb = new PresetReverb(0, sessionId);
            presetReverb.setPreset(reverbPreset.preset);
        } catch (Exception e) {
            logger.error("Failed to create PresetReverb", e);
            presetReverb = null;
        }
        // Also saves, so the levels just applied are written back at once.
        setEnabled(enabled);
    }

    /** Switches all the effects on or off. */
    public void setEnabled(boolean on) {
        enabled = on;
        try {
            if (equalizer != null) {
                equalizer.setEnabled(on);
            }
            if (bassBoost != null) {
                bassBoost.setEnabled(on);
            }
            if (virtualizer != null) {
                virtualizer.setEnabled(on);
            }
            if (presetReverb != null) {
                // Reverb plays only while the switch is on and a reverb other than NONE is chosen.
                presetReverb.setEnabled(on && reverbPreset != ReverbPreset.NONE);
            }
        } catch (Exception e) {
            logger.error("Failed to switch effects", e);
        }
        saveState();
    }

    /** Sets the bands to a preset's levels (CUSTOM keeps the current ones). */
    public void applyPreset(EqualizerPreset newPreset) {
        preset = newPreset;
        // With null levels only the preset name changes and is saved; the bands keep their current
        // levels.
        if (equalizer != null && newPreset.levels != null) {
            short[] range = equalizer.getBandLevelRange();
            for (short band = 0; band < bandCount && band < newPreset.levels.length; band++) {
                // Preset values are scaled by 100 and clamped to the device's range: 3.5 becomes
                // 350, and with a range of -1500..1500 a value of 20 becomes 2000 and is cut to
                // 1500. Bands past the preset's array keep their levels.
                int level = Math.round(newPreset.levels[band] * 100);
                equalizer.setBandLevel(band, (short) Math.max(range[0], Math.min(range[1], level)));
            }
        }
        saveState();
    }

    public void setReverb(ReverbPreset newPreset) {
        reverbPreset = newPreset;
        if (presetReverb != null) {
            try {
                presetReverb.setPreset(newPreset.preset);
                presetReverb.setEnabled(enabled && newPreset != ReverbPreset.NONE);
            } catch (Exception e) {
                logger.error("Failed to set reverb", e);
            }
        }
        saveState();
    }

    public short getVirtualizerStrength() {
        try {
            // Returns 0 when there is no virtualizer or reading its strength throws.
            return virtualizer != null ? virtualizer.getRoundedStrength() : 0;
        } catch (Exception e) {
            logger.error("Failed to get Virtualizer strength", e);
            return 0;
        }
    }

    /** An effect changed: keep the new state. */
    public void onEffectChanged() {
        saveState();
    }

    public void saveState() {
        SharedPreferences.Editor e = prefs().edit();
        e.putBoolean("equalizer_enabled", enabled);
        e.putString("equalizer_preset", preset.name());
        e.putString("equalizer_reverb", reverbPreset.name());
        // If reading an effect throws, the values put before the failure are still applied below.
        try {
            if (equalizer != null) {
                for (short band = 0; band < bandCount; band++) {
                    e.putInt("equalizer_band_" + band, equalizer.getBandLevel(band));
                }
            }
            if (bassBoost != null) {
                e.putInt("bass_boost_strength", bassBoost.getRoundedStrength());
            }
            if (virtualizer != null) {
                e.putInt("virtualizer_strength", virtualizer.getRoundedStrength());
            }
        } catch (Exception ex) {
            logger.error("Failed to read effects", ex);
        }
        // apply writes asynchronously, so the file may lag a moment behind the effects.
        e.apply();
    }

    public void release() {
        if (equalizer != null) {
            equalizer.release();
        }
        if (bassBoost != null) {
            bassBoost.release();
        }
        if (virtualizer != null) {
            virtualizer.release();
        }
        if (presetReverb != null) {
            presetReverb.release();
        }
        // Nulling the fields makes the setters skip the effects. audioSessionId is kept, but the
        // null equalizer makes a later setAudioSession with the same id build them again.
        equalizer = null;
        bassBoost = null;
        virtualizer = null;
        presetReverb = null;
    }
}
