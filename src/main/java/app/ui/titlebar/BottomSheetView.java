/*
 * A full-screen overlay base class that builds its content once in the constructor and then takes
 * every touch while it is visible. Subclasses supply content through createContentView; when that
 * returns null, a shared layout is inflated into this view instead. hide either animates the sheet
 * down and out, or hides it at once, and clears isShowing in both paths.
 */
package app.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pdownloader.social.media.saver.video.downloader.R;

public abstract class BottomSheetView extends FrameLayout {

    public static final int defaultState;

    static {
        defaultState = 0;
    }

    public boolean isShowing = false;

    /**
     * createContentView runs from inside this super constructor, so a subclass override still sees
     * its own fields unset.
     */
    public BottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View contentView = createContentView();
        if (contentView != null) {
            addView(contentView);
            return;
        }

        View root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.th_view_bottom_sheet, this);
        ViewGroup container = root.findViewById(R.id.v_container);
        container.addView(null);
    }

    public final void hide(boolean isAnimation) {
        if (!isShowing) {
            return;
        }

        // The flag changes only in the end action, so a second hide during the 200 ms slide still
        // passes the guard above.
        if (isAnimation) {
            animate()
                    .translationY(getHeight())
                    .alpha(0f)
                    .setDuration(200L)
                    .withEndAction(() -> {
                        setVisibility(GONE);
                        isShowing = false;
                    }).start();
        } else {
            setVisibility(GONE);
            isShowing = false;
        }
    }

    /**
     * Consumes all touch events so they don't reach the views below.
     *
     * @param event the event object
     * @return always {@code true}
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public View createContentView() {
        return null;
    }
}
