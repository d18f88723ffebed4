/*
 * Holds a boolean state drawn as an on or off image. setToggle, reached directly or through turnOn
 * and turnOff, updates the state, redraws and notifies toggleChangedListener only when the value
 * changes. Clicks go to a ToggleActionClickListener set up in the constructor.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.ToggleActionClickListener;

/**
 * An on/off switch. A click asks toggleClickListener's item first, then flips; each flip tells
 * the change listener the new state.
 */
public class ThinkToggleButton extends AppCompatImageView {

    public interface OnToggleClickListener {
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean isToggleOn);
    }

    public boolean isToggleOn;
    public OnToggleClickListener toggleClickListener;
    public OnToggleChangedListener toggleChangedListener;

    public ThinkToggleButton(Context context) {
        this(context, null);
    }

    public ThinkToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ToggleActionClickListener(this, 1));
        // The state starts false, so the off image is drawn before any setToggle call.
        render();
    }

    public void turnOn(boolean animate) {
        setToggle(true);
    }

    public void turnOff(boolean animate) {
        setToggle(false);
    }

    public void setToggle(boolean on) {
        // Setting the current value again does nothing: calling setToggle(true) twice redraws and
        // notifies only once.
        if (isToggleOn == on) {
            return;
        }
        isToggleOn = on;
        render();
        if (toggleChangedListener != null) {
            toggleChangedListener.onToggleChanged(on);
        }
    }

    public void render() {
        // The selected state mirrors the toggle for any state-based drawable or style.
        setSelected(isToggleOn);
        setImageResource(isToggleOn ? pdownloader.social.media.saver.video.downloader.R.drawable.th_ic_toggle_on
                : pdownloader.social.media.saver.video.downloader.R.drawable.th_ic_toggle_off);
    }
}
