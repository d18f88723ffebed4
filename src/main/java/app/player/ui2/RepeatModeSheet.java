package app.player.ui2;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.RepeatMode;

/** A small sheet listing the repeat modes; a tap on one applies it and closes the sheet. */
public final class RepeatModeSheet extends FrameLayout {

    /** The owner told of the chosen mode (FullScreenVideoController.SheetCallback). */
    public interface SheetListener {
    }

    /** One row: a repeat mode. */
    public static final class RepeatModeItem {
        public final RepeatMode mode;

        public RepeatModeItem(RepeatMode mode) {
            this.mode = mode;
        }
    }

    /** A row that runs an action when tapped (ActionClickListener3 kind 0). */
    public static final class ActionHolder {
        public final Runnable action;

        public ActionHolder(Runnable action) {
            this.action = action;
        }
    }

    public SheetListener listener;
    public final LinearLayout contentView;

    public RepeatModeSheet(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(0xFF202020);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (RepeatMode mode : RepeatMode.values()) {
            TextView row = new TextView(context);
            row.setText(mode.name());
            row.setTextColor(0xFFFFFFFF);
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(new RepeatModeClickListener(this, new RepeatModeItem(mode)));
            contentView.addView(row);
        }
    }

    public void setSheetListener(SheetListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
