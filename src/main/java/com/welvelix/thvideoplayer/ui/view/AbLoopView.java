package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.ui2.ModeClickListener;
import app.ui.ViewActionClickHandler;
import app.ui.ViewClickHandler;
import common.Logger2;

/**
 * The A-B repeat panel: "A" takes the current position as the loop start, "B" as its end (after
 * A), the clear button drops both and closes the panel. Each point shows its time once set (-1 is
 * unset). The listener is the full-screen controller's loop listener.
 */
public class AbLoopView extends LinearLayout {

    public static final Logger2 LOG = new Logger2("AbLoopView");

    /** The owner of the panel (the controller that plays the loop). */
    public interface Listener {
    }

    public Listener listener;
    public long pointA = -1L;
    public long pointB = -1L;
    public boolean landscape;
    public Animation animation;
    public final TextView pointAButton;
    public final TextView pointBButton;
    public final TextView clearButton;
    public View actionView;

    public AbLoopView(Context context) {
        this(context, null);
    }

    public AbLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        pointAButton = button();
        pointAButton.setOnClickListener(new ViewClickHandler(this, 1));
        pointBButton = button();
        pointBButton.setOnClickListener(new ViewActionClickHandler(this, 2));
        clearButton = button();
        clearButton.setText("✕");
        clearButton.setOnClickListener(new ModeClickListener(this));
        actionView = clearButton;
        refresh();
    }

    TextView button() {
        TextView view = new TextView(getContext());
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 12, 24, 12);
        addView(view);
        return view;
    }

    public void setCallback(Listener listener) {
        this.listener = listener;
    }

    public String formatTime(long ms) {
        return VideoBottomBarView.formatTime(ms);
    }

    /** Shows the points' times on the A and B buttons. */
    public void updatePointMarks() {
        pointAButton.setText(pointA >= 0 ? "A " + formatTime(pointA) : "A");
        pointBButton.setText(pointB >= 0 ? "B " + formatTime(pointB) : "B");
    }

    public void updatePointMarkers() {
        updatePointMarks();
    }

    /** B can be set once A is; clearing needs a point. */
    public void updateButtons() {
        pointAButton.setSelected(pointA >= 0);
        pointBButton.setSelected(pointB >= 0);
        pointBButton.setEnabled(pointA >= 0);
        clearButton.setEnabled(pointA >= 0 || pointB >= 0);
    }

    public void updateLoopLabels() {
        updateButtons();
    }

    public void refresh() {
        updatePointMarks();
        updateButtons();
    }

    public void clear() {
        pointA = -1L;
        pointB = -1L;
        refresh();
    }

    /** Lays the panel out again after a rotation. */
    public void relayout() {
        setOrientation(HORIZONTAL);
        requestLayout();
    }
}
