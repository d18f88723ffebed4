/*
 * Icon button that flips locked on each click, marks its icon selected while locked, and then
 * notifies the listener. setLocked changes the state without notifying anyone, so the owner can
 * restore the state from outside.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The lock button of the player: locked, the controls ignore touches until it is unlocked. */
public class LockView extends FrameLayout {

    public interface LockListener {
        void onLockToggle();
    }

    public final ImageView iconView;
    public boolean locked;
    public LockListener listener;

    public LockView(Context context) {
        this(context, null);
    }

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        iconView.setImageResource(pdownloader.social.media.saver.video.downloader.R.drawable.ic_movie_unlocked);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            // The state is flipped before the listener runs, so the listener reads the new value
            // of locked.
            setLocked(!locked);
            if (listener != null) {
                listener.onLockToggle();
            }
        });
    }

    public void setLockViewCallback(LockListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // The image resource never changes; the lock state reaches the icon only through its
        // selected state.
        iconView.setSelected(locked);
    }
}
