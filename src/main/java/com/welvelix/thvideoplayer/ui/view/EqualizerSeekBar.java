/*
 * Stacks a dB label, a 0..3000 slider that starts at its centre of 1500, and a frequency label.
 * setCurrentDb and setCurrentHz only store the value and rewrite their label; neither moves the
 * slider. Turning slider progress into dB is left to whoever listens on the seek bar returned by
 * getSbEqualizer.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * One band of the equalizer: the gain in dB above, the slider (progress 0..3000 for -15..+15 dB)
 * and the band's centre frequency below.
 */
public class EqualizerSeekBar extends LinearLayout {
    public final TextView dbText;
    public final SeekBar sbEqualizer;
    public final TextView hzText;
    public float currentHz;
    public float currentDb;

    public EqualizerSeekBar(Context context) {
        this(context, null);
    }

    public EqualizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        dbText = new TextView(context);
        dbText.setTextColor(0xFFFFFFFF);
        sbEqualizer = new SeekBar(context);
        sbEqualizer.setMax(3000);
        // 1500 is the middle of 0..3000 and matches the 0 dB label set below.
        sbEqualizer.setProgress(1500);
        hzText = new TextView(context);
        hzText.setTextColor(0xFFB0BEC5);
        addView(dbText);
        addView(sbEqualizer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(hzText);
        setCurrentDb(0f);
    }

    public SeekBar getSbEqualizer() {
        return sbEqualizer;
    }

    public void setCurrentHz(float hz) {
        currentHz = hz;
        // At 1000 Hz and above the value is shown in kHz with one decimal, and a ".0" is dropped:
        // 1000 gives "1kHz", 3500 gives "3.5kHz". Below 1000 the fraction is cut off: 62.5 gives
        // "62Hz".
        hzText.setText(hz >= 1000 ? String.format(Locale.US, "%.1fkHz", hz / 1000f).replace(".0k", "k")
                : String.format(Locale.US, "%dHz", (int) hz));
    }

    public void setCurrentDb(float db) {
        currentDb = db;
        // The sign is always shown and the value is rounded to whole dB: 3.4 gives "+3dB", 0 gives
        // "+0dB", -7.6 gives "-8dB".
        dbText.setText(String.format(Locale.US, "%+.0fdB", db));
    }
}
