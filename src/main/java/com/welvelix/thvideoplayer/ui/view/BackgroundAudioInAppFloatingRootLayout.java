/*
 * A FrameLayout serves as its own window, moved by updating its WindowManager.LayoutParams.
 * onInterceptTouchEvent lets a tap reach the children until a move passes the touch slop. From
 * then on onTouchEvent moves the window, and endDrag either docks it or animates it to the nearer
 * side. dock and undock swap the visible container and run short animators, whose end listeners
 * get the positions and sides. Dragging, docking and undocking all need a WindowManager and window
 * params first.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.player.ui2.FloatingAnimEndListener;
import app.player.ui2.FloatingFadeAnimator;
import app.player.ui2.FloatingLayoutAnimator;
import app.player.ui2.FloatingRestoreAnimEnd;
import app.player.ui2.FloatingSnapEndListener;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The in-app floating bar of background audio, a window of its own over the activity. It can be
 * dragged; let go it snaps to the nearer side, and pushed past a side it docks there as a small
 * tab (dockSide 1 left, 2 right, 0 expanded). A click on the docked tab brings the bar back.
 */
public class BackgroundAudioInAppFloatingRootLayout extends FrameLayout {

    /** Told when the bar is docked, undocked or moved. */
    public interface Callback {
        default void onFloatingLayoutStateChanged(int dockSide, int x, int y) {
        }
    }

    /**
     * Without it, dock and undock return at once, and onTouchEvent falls back to the FrameLayout's
     * handling.
     */
    public WindowManager windowManager;
    public View expandedContainer;
    public View playerView;
    public View dockedContainer;
    public View dockedView;
    public ImageView dockArrowView;
    public int dockSide;
    public int defaultExpandedEdgeMarginPx;
    public Callback stateListener;
    public int savedX;
    public int savedY;
    public boolean savedDocked;

    /**
     * The down event's raw screen point and the window's x and y at that moment; moves are
     * measured from these.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public BackgroundAudioInAppFloatingRootLayout(Context context) {
        this(context, null);
    }

    public BackgroundAudioInAppFloatingRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The same view is stored twice, and likewise dockedView and dockedContainer, so player
        // and expanded calls act on one view.
        expandedContainer = findViewById(R.id.ll_background_audio_floating_content);
        playerView = expandedContainer;
        dockedView = findViewById(R.id.fl_background_audio_floating_docked);
        dockedContainer = dockedView;
        dockArrowView = findViewById(R.id.iv_background_audio_floating_dock_arrow);
        if (dockedView != null) {
            // The first commit's ClickDispatcher (kind 0) does the same; it joins the build with the
            // player's cycle.
            dockedView.setOnClickListener(v -> handleClick(this));
        }
    }

    public void setWindowManagerForDrag(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void setDefaultExpandedEdgeMarginPx(int px) {
        defaultExpandedEdgeMarginPx = px;
    }

    public void setOnFloatingLayoutStateChangeListener(Callback listener) {
        stateListener = listener;
    }

    public void resetExpandedTranslation() {
        if (expandedContainer != null) {
            expandedContainer.setTranslationX(0f);
            expandedContainer.setAlpha(1f);
        }
    }

    public void resetDockedTranslation() {
        if (dockedContainer != null) {
            dockedContainer.setTranslationX(0f);
            dockedContainer.setAlpha(1f);
        }
    }

    /** Places the docked tab against side 1 (left) or 2 (right). */
    public void snapToDockSide(int side) {
        // The side is recorded before the params check, so it sticks even when the view has no
        // window params.
        dockSide = side;
        WindowManager.LayoutParams params = params();
        if (params == null) {
            return;
        }
        params.gravity = side == 2 ? 8388661 : 8388659;
        // x is 0, so the tab sits against the chosen side.
        params.x = 0;
        adjustDockedParams(params);
        update(params);
    }

    /** Keeps a docked tab on the screen. */
    public void adjustDockedParams(WindowManager.LayoutParams params) {
        params.x = Math.max(0, params.x);
        // y is held in 0..screen height minus view height; with a 2000 px screen and a 300 px
        // view, 1900 becomes 1700. Before layout the height is 0, and the max with 1 subtracts 1
        // instead.
        params.y = Math.max(0, Math.min(params.y, screenHeight() - Math.max(1, getHeight())));
    }

    /** Keeps the expanded bar inside the screen, at least the edge margin away from its sides. */
    public void adjustNormalParams(WindowManager.LayoutParams params) {
        // The upper bound never falls below the margin, so a bar wider than the screen still gets
        // x equal to the margin. With 1080 px, a width of 600 and a margin of 24, x stays in
        // 24..456.
        int maxX = Math.max(defaultExpandedEdgeMarginPx, screenWidth() - getWidth() - defaultExpandedEdgeMarginPx);
        params.x = Math.max(defaultExpandedEdgeMarginPx, Math.min(params.x, maxX));
        params.y = Math.max(0, Math.min(params.y, screenHeight() - Math.max(1, getHeight())));
    }

    public void saveState(WindowManager.LayoutParams params, boolean docked) {
        savedX = params.x;
        savedY = params.y;
        savedDocked = docked;
    }

    /** Points the docked tab's arrow away from the side it is docked on. */
    public void refreshDockedView() {
        // Every side other than 2, including 0, gets the right-pointing arrow.
        if (dockArrowView != null) {
            dockArrowView.setImageResource(dockSide == 2
                    ? R.drawable.ic_vector_background_audio_in_app_floating_dock_arrow_left
                    : R.drawable.ic_vector_background_audio_in_app_floating_dock_arrow_right);
        }
        if (dockedView != null) {
            dockedView.requestLayout();
        }
    }

    public void refreshPlayerView() {
        if (playerView != null) {
            playerView.requestLayout();
        }
    }

    public void notifyPositionChanged(WindowManager.LayoutParams params) {
        if (stateListener != null) {
            stateListener.onFloatingLayoutStateChanged(dockSide, params.x, params.y);
        }
    }

    /** A click on the docked tab brings the bar back beside the side it was docked on. */
    public static void handleClick(BackgroundAudioInAppFloatingRootLayout layout) {
        // Clicks while expanded (dockSide 0) do nothing.
        if (layout.dockSide != 0) {
            layout.undock();
        }
    }

    /** Slides the docked tab out and the bar in. */
    public void undock() {
        WindowManager.LayoutParams params = params();
        if (params == null || windowManager == null) {
            return;
        }
        int side = dockSide;
        // Cleared first, so touches during the animation are treated as expanded.
        dockSide = 0;
        // Mirrors endDrag's snap targets: on a 1080 px screen with a 120 px view and a 24 px
        // margin, side 2 ends at 936, starting from the edge at 960.
        int targetX = side == 2 ? Math.max(defaultExpandedEdgeMarginPx, screenWidth() - Math.max(getWidth(), 1) - defaultExpandedEdgeMarginPx)
                : defaultExpandedEdgeMarginPx;
        int startX = side == 2 ? screenWidth() - Math.max(getWidth(), 1) : 0;
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        fade.setDuration(120L);
        // Start and end are both startX, so during the 120 ms fade x stays at the edge; the end
        // listener gets the target x, the side and 40 dp in pixels.
        fade.addUpdateListener(new FloatingLayoutAnimator(this, params, startX, startX, params.y));
        fade.addListener(new FloatingRestoreAnimEnd(this, params, targetX, params.y, side, startX, params.y,
                getResources().getDisplayMetrics().density * 40f, interpolator));
        fade.start();
    }

    /** Docks the bar on side 1 (left) or 2 (right), fading the tab in. */
    public void dock(int side) {
        WindowManager.LayoutParams params = params();
        if (params == null || windowManager == null) {
            return;
        }
        dockSide = side;
        if (playerView != null) {
            // The player hides before the animation, and the tab starts transparent at full
            // visibility, ready to fade in.
            playerView.setVisibility(GONE);
        }
        if (dockedView != null) {
            dockedView.setVisibility(VISIBLE);
            dockedView.setAlpha(0f);
        }
        int width = screenWidth();
        int rightX = 0;
        int leftX = 0;
        int startX = params.x;
        // The tab's end x is flush with the chosen edge: screen width minus view width for side 2,
        // 0 otherwise.
        int endX = side == 2 ? width - Math.max(getWidth(), 1) : 0;
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        fade.setDuration(150L);
        fade.addUpdateListener(new FloatingFadeAnimator(this, params, startX, endX, params.y));
        fade.addListener(new FloatingAnimEndListener(this, side, params, rightX, leftX, params.y));
        fade.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down is recorded but not taken, so a child can still receive the tap.
            startDrag(event);
            return false;
        }
        // Once either axis passes the slop, this returns true and later events come to
        // onTouchEvent as a drag; the next down clears the flag.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams params = params();
        // Without window params or a WindowManager, the layout handles touches like a plain
        // FrameLayout.
        if (params == null || windowManager == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A docked tab does not move with the finger, but the event is still consumed.
                if (dockSide != 0) {
                    return true;
                }
                int dx = (int) (event.getRawX() - downRawX);
                // When the gravity's low three bits equal 5, dx is negated, so moving the finger
                // right lowers x.
                params.x = downX + ((params.gravity & 0x7) == 5 ? -dx : dx);
                params.y = downY + (int) (event.getRawY() - downRawY);
                // The slop is checked here too, for gestures whose down came straight to this
                // method rather than through interception.
                dragging = dragging || Math.abs(dx) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop;
                update(params);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never dragged counts as a click on up; a cancel just ends it.
                if (!dragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                    return true;
                }
                // Reset before endDrag, so the next gesture starts undragged even if endDrag
                // docks.
                dragging = false;
                endDrag(params);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(MotionEvent event) {
        WindowManager.LayoutParams params = params();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        // Without params, the old down position stays, but onTouchEvent returns before using it.
        if (params != null) {
            downX = params.x;
            downY = params.y;
        }
        dragging = false;
    }

    /** Let go: docked past a side, otherwise snapped to the nearer side. */
    private void endDrag(WindowManager.LayoutParams params) {
        int width = screenWidth();
        int viewWidth = Math.max(getWidth(), 1);
        // Docking needs more than a third of the width past a side. With a 300 px view on a 1080
        // px screen, x below -100 docks left and x above 880 docks right.
        if (params.x < -viewWidth / 3) {
            dock(1);
            return;
        }
        if (params.x + viewWidth > width + viewWidth / 3) {
            dock(2);
            return;
        }
        // The nearer side is judged by the bar's centre: x 300 with width 300 gives a centre of
        // 450, which is below 540, so it snaps left to the margin.
        boolean toRight = params.x + viewWidth / 2 > width / 2;
        int targetX = toRight ? width - viewWidth - defaultExpandedEdgeMarginPx : defaultExpandedEdgeMarginPx;
        ValueAnimator snap = ValueAnimator.ofFloat(0f, 1f);
        snap.setDuration(150L);
        int startX = params.x;
        snap.addUpdateListener(animation -> {
            // Linear in the animated fraction, and each frame pushes the new x to the window.
            params.x = Math.round(startX + (targetX - startX) * animation.getAnimatedFraction());
            update(params);
        });
        snap.addListener(new FloatingSnapEndListener(this, params, targetX, params.y));
        snap.start();
    }

    private WindowManager.LayoutParams params() {
        // Null unless the view was added as a window with window params, which turns off drag,
        // dock and undock.
        return getLayoutParams() instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) getLayoutParams() : null;
    }

    private void update(WindowManager.LayoutParams params) {
        // Skipped while the view is not attached, since it is not in a window to update then.
        if (windowManager != null && getParent() != null) {
            windowManager.updateViewLayout(this, params);
        }
    }

    private int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private int screenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
