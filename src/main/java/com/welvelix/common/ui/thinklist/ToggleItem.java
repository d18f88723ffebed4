package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * A ThinkList row with an on/off switch. toggleListener may refuse a flip before it happens; the
 * listener set by setToggleButtonClickListener hears each flip with the new state.
 */
public class ToggleItem extends ThinkItem {

    /** Asked before a flip, with the state before it; false keeps the state. */
    public interface OnToggleListener {
        boolean onToggle(int id, boolean isToggleOn);
    }

    /** Told after a flip, with the new state. */
    public interface ToggleListener {
        void onToggle(int id, boolean isToggleOn);
    }

    public final ThinkToggleButton toggleButton;
    public OnToggleListener toggleListener;
    public ToggleListener switchListener;

    public ToggleItem(Context context, int id, String title, boolean on) {
        super(context, id, title);
        toggleButton = new ThinkToggleButton(context);
        toggleButton.toggleClickListener = new ToggleItemClickListener(this);
        setToggleButtonStatus(on);
        toggleButton.toggleChangedListener = isOn -> {
            if (switchListener != null) {
                switchListener.onToggle(getId(), isOn);
            }
        };
        rightContainer.addView(toggleButton);
    }

    public void setToggleButtonClickListener(ToggleListener listener) {
        switchListener = listener;
    }

    /** Sets the state without telling the flip listener. */
    public void setToggleButtonStatus(boolean on) {
        ThinkToggleButton.OnToggleChangedListener listener = toggleButton.toggleChangedListener;
        toggleButton.toggleChangedListener = null;
        toggleButton.setToggle(on);
        toggleButton.toggleChangedListener = listener;
    }
}
