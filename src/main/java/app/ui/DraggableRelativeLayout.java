/*
 * Base for a floating view that inflates its subclass's layout into itself and moves through its
 * own touch listener. A down event stores the finger-to-view offset, and moves reposition the view
 * within the parent less its margins. An up event counts as a tap when the finger moved under 10
 * px on both axes; otherwise it snaps the view to the left or right screen edge. Subclasses supply
 * the layout id, the lock flag that freezes position, and the tap callback.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.AndroidUtil;
import app.util.DensityUtils;

public abstract class DraggableRelativeLayout extends RelativeLayout implements View.OnTouchListener {

    /**
     * Gap between the view's position and the raw touch point at down; adding it to later raw
     * points keeps the same spot of the view under the finger.
     */
    public float offsetX;
    public float offsetY;
    public float downRawX;
    public float downRawY;
    /**
     * Screen width in pixels, used as the snap target on release.
     */
    public float screenWidth;

    public DraggableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        // The width arrives in dp and is turned into pixels on the next line, because view x
        // positions are in pixels.
        screenWidth = AndroidUtil.getScreenWidthDp(getContext());
        screenWidth = DensityUtils.dpToPx(screenWidth, this.getContext());
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Read once per event, so a lock change mid-gesture applies from the next event.
        boolean lockLocation = isLocked();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                offsetX = view.getX() - downRawX;
                offsetY = view.getY() - downRawY;
                // The drag is this view's own: a tab pager around it takes no sideways move.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Offsets are zeroed when locked, and ACTION_MOVE also skips animating, so a
                // locked view stays put while taps are still detected.
                if (lockLocation) {
                    // disable moving
                    offsetX = 0;
                    offsetY = 0;
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                // Example: a down at raw x 300 with view x 100 gives offsetX -200. A move to raw x
                // 450 then places the view at 250, clamped between leftMargin and parentWidth -
                // viewWidth - rightMargin.
                float newX = (event.getRawX() + offsetX);
                newX = Math.max(parms.leftMargin, newX);
                newX = Math.min(parentWidth - viewWidth - parms.rightMargin, newX);
                float newY = (event.getRawY() + offsetY);
                newY = Math.max(parms.topMargin, newY);
                newY = Math.min(parentHeight - viewHeight - parms.bottomMargin, newY);
                if (!lockLocation) {
                    // A zero-duration animation moves the view at once, through the same property
                    // path the snap animation uses.
                    view.animate().x(newX).y(newY).setDuration(0).start();
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // Distance is measured from the down point, so a drag that comes back near its
                // start also counts as a tap.
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) { // a click
                    onTapped(view, upRawY);
                    // performClick lets click listeners and accessibility see the tap, and its
                    // result is returned as the handled flag.
                    return performClick();
                }
                if (lockLocation) {
                    // disable moving
                    break;
                }
                //Left target position: 0
                //Right target position: screen width - view width
                float middleOfScreen = screenWidth / 2;
                // Example: on a 1080 px screen the middle is 540, so a release at raw x 600
                // animates x to 1080 minus the view width and a release at 500 animates it to 0.
                // Only x snaps; y stays where the drag left it.
                if (upRawX > (middleOfScreen)) {
                    view.animate()
                            .x(screenWidth - view.getWidth())
                            .setDuration(200)
                            .start();
                } else {
                    view.animate()
                            .x(0)
                            .setDuration(200)
                            .start();
                }
                break;
            }

            default:
                // Cancel and any other action go to the layout's own touch handling.
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * when the view is actually tapped, this call back is called
     *
     * @param view the view
     * @param y    screen "y" coordinate
     */
    public abstract void onTapped(View view, float y);

    /**
     * when isLocked is true, movement of the view will be disabled
     *
     * @return true if the view must not be moved
     */
    public abstract boolean isLocked();

    /**
     * Layout resource inflated by initView, which the constructor calls. A subclass's own fields
     * are not yet set when this runs, so the result must not depend on them.
     */
    public abstract int getLayoutId();

}
