/*
 * A seek bar that installs one platform listener in its constructor and forwards its events to
 * castListener. Progress changes are passed on only when they come from the user, so setProgress
 * calls made while playback advances are never reported. tracking is true between the start and
 * the end of a drag. The setOnSeekBarChangeListener here is an overload taking a
 * CastSeekBarListener, so setting one leaves the internal forwarder in place.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The progress bar of the cast screens; its listener hears of the user's drags only. */
public class CastSeekBar extends AppCompatSeekBar {

    /**
     * Every method has an empty default, so a listener implements only the events it needs.
     */
    public interface CastSeekBarListener {
        default void onProgressChanged(CastSeekBar seekBar, int progress) {
        }

        default void onStartTrackingTouch(CastSeekBar seekBar) {
        }

        default void onStopTrackingTouch(CastSeekBar seekBar) {
        }
    }

    public CastSeekBarListener castListener;
    public boolean tracking;

    public CastSeekBar(Context context) {
        this(context, null);
    }

    public CastSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the inherited setOnSeekBarChangeListener(OnSeekBarChangeListener) is called later, it
        // replaces this forwarder and castListener hears nothing more.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && castListener != null) {
                    castListener.onProgressChanged(CastSeekBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The flag is set before the listener is told, so the listener already sees
                // tracking as true.
                tracking = true;
                if (castListener != null) {
                    castListener.onStartTrackingTouch(CastSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before the listener runs, so a seek issued from onStopTrackingTouch
                // already sees the drag as finished.
                tracking = false;
                if (castListener != null) {
                    castListener.onStopTrackingTouch(CastSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(CastSeekBarListener listener) {
        castListener = listener;
    }
}
