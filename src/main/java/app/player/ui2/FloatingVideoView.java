/*
 * Holds the floating player window. loadData moves the shared playing controller's video view into
 * this frame and stacks FloatingPlayerView controls on top. show adds the frame to the
 * WindowManager as an overlay, and dismiss unregisters the manager and removes the window. Width
 * comes from the screen's shorter side and the FloatingSize step, height from the video's shape,
 * and the position is clamped to the screen after each change. The window takes the video's shape
 * only if loadData ran before show, because show sizes it from the video dimensions loadData
 * records.
 */
package app.player.ui2;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import common.Logger2;
import floating.FloatingWindowHolder;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;
import floating.player.FloatingWindowConfig;
import model.PlayRequest;
import playback.FloatingSize;
import util.ObjectCache;

/**
 * The floating video window over other apps: the playing controller's video view moves into it
 * (with the floating controls on top) when the player screen is left; it can be dragged, resized
 * in three steps (Small, Medium, Large) and closed.
 */
public class FloatingVideoView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("FloatingVideoView");

    /** What the window's manager holds of it. */
    public static final class ViewHolder {
        public final FloatingVideoView view;
        public final Context context;

        public ViewHolder(FloatingVideoView view, Context context) {
            this.view = view;
            this.context = context;
        }
    }

    /**
     * This one LayoutParams object is changed by show, refreshWindow and every drag, and is handed
     * back to the WindowManager each time.
     */
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public FloatingWindowConfig config;
    /**
     * Replaced by the request's extras in loadData when they exist; otherwise it stays an empty
     * Bundle.
     */
    public Bundle extraBundle = new Bundle();
    /**
     * Medium is the 0.65 factor in updateSize.
     */
    public FloatingSize floatingSize = FloatingSize.Medium;
    public FloatingVideoPlayManagerImpl manager;
    public FloatingPlayerView playerView;
    public VideoPlayerController controller;
    /**
     * windowWidth and windowHeight are the computed window size in pixels. videoWidth and
     * videoHeight stay 0 until loadData reads the video's size.
     */
    public int windowWidth;
    public int windowHeight;
    public int videoWidth;
    public int videoHeight;
    public boolean fromPlayer;
    /**
     * While true, show puts the window at the left edge, half-way down the screen.
     */
    public boolean pendingPosition = true;
    public boolean showing;
    /**
     * These hold the raw touch-down point and the window origin. onTouchEvent adds the finger's
     * movement to them.
     */
    private float downX;
    private float downY;
    private int downWindowX;
    private int downWindowY;
    private boolean dragging;

    public FloatingVideoView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // From API 26 an overlay above other apps needs TYPE_APPLICATION_OVERLAY; older versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key focus with the window underneath. FLAG_LAYOUT_NO_LIMITS
        // lets the window reach the screen edges.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the screen's top-left corner, which the
        // clamping and drag maths rely on.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
    }

    /**
     * Takes over the playing controller (the one the player screen leaves in PlayerHolder) and its
     * video view; false when nothing plays.
     */
    public boolean loadData(PlayRequest request) {
        VideoPlayerController playing = PlayerHolder.getInstance().player;
        if (playing == null) {
            LOG.error("loadData: no controller to float", null);
            return false;
        }
        controller = playing;
        if (request != null && request.extras != null) {
            extraBundle = request.extras;
        }
        manager = new FloatingVideoPlayManagerImpl(getContext());
        manager.playbackController = playing;
        manager.playerRef = new ViewHolder(this, getContext());
        // The manager is registered for playback events here; dismiss takes it off through
        // removePlaybackCallback and removeStateListener.
        playing.addListener(manager);
        playing.addController(manager);
        VideoPlayer videoPlayer = playing.getVideoView();
        if (videoPlayer != null) {
            View video = videoPlayer.getView();
            // A view can have only one parent, so the video view is detached from its current
            // layout first. Otherwise addView would throw.
            if (video.getParent() instanceof ViewGroup) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoWidth = videoPlayer.getVideoWidth();
            videoHeight = videoPlayer.getVideoHeight();
        }
        playerView = new FloatingPlayerView(getContext(), manager);
        manager.floatingView = playerView;
        // The controls are seeded with the controller's current duration and position.
        manager.onDuration(playing.duration);
        manager.onPosition(playing.position, true);
        // The floating controls loop between the A-B points that the mini-player button saved.
        Long pointA = (Long) ObjectCache.getInstance().get("ab_loop_point_a");
        Long pointB = (Long) ObjectCache.getInstance().get("ab_loop_point_b");
        // -1 marks a loop point the cache does not hold.
        playerView.abLoopStart = pointA != null ? pointA : -1L;
        playerView.abLoopEnd = pointB != null ? pointB : -1L;
        // Added after the video view, so FrameLayout draws the controls above it.
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playerView.refreshPageInfo();
        playerView.updatePlayState(playing.playState);
        return true;
    }

    /** Puts the window on the screen. */
    public void show() {
        // Prevents adding the same view to the WindowManager twice.
        if (showing) {
            return;
        }
        updateSize();
        limitWidth(this);
        limitHeight(this);
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        // On a 1080x2340 screen this puts the window at x 0, y 1170.
        if (pendingPosition) {
            Point screen = screenSize(getContext());
            layoutParams.x = 0;
            layoutParams.y = screen.y / 2;
        }
        // Clamping runs after the size is set, so x and y keep the whole window on screen.
        applyWindowParams(this);
        // If addView throws, showing and the holder are left unset, so dismiss later skips
        // removeView.
        try {
            windowManager.addView(this, layoutParams);
            showing = true;
            FloatingWindowHolder.floatingView = this;
        } catch (RuntimeException e) {
            LOG.error("show: cannot add the floating window", e);
        }
    }

    /** Takes the window off the screen and lets go of the controller and its video view. */
    public void dismiss() {
        // Both fields are set only by loadData, so the unregistering is skipped when it never ran.
        if (controller != null && manager != null) {
            controller.removePlaybackCallback(manager);
            controller.removeStateListener(manager);
        }
        // Takes the video view and controls out of this frame, so the video view is free to join
        // another parent.
        removeAllViews();
        if (showing) {
            try {
                windowManager.removeView(this);
            } catch (RuntimeException e) {
                LOG.error("dismiss: window already gone", e);
            }
            showing = false;
        }
        // The shared reference is cleared only while it still points at this window, so a newer
        // window stored there is kept.
        if (FloatingWindowHolder.floatingView == this) {
            FloatingWindowHolder.floatingView = null;
        }
    }

    /**
     * The full-screen button: the player screen the window came from opens again and the window
     * closes. A controller in background play is taken back at its place (open_as_background);
     * the player screen takes that extra for no other controller, so one without it opens anew on
     * the window's current video.
     */
    public void openFullScreen() {
        Context context = getContext();
        // The config's activity wins, then the class PlayerHolder recorded. With neither, the
        // method returns and the window stays open.
        Class<?> target = config != null && config.targetActivity != null ? config.targetActivity
                : PlayerHolder.getInstance().playerClass;
        if (target == null) {
            LOG.error("openFullScreen: no player screen to return to", null);
            return;
        }
        android.content.Intent intent = new android.content.Intent(context, target);
        if (config != null && config.extras != null) {
            intent.putExtras(config.extras);
        }
        if (controller != null) {
            intent.putExtra("current_index", controller.currentIndex);
        }
        // This extra is always put; it is false when there is no controller.
        intent.putExtra("open_as_background", controller != null && controller.backgroundPlayEnabled);
        // The view's context may not be an Activity, and starting an activity from a non-Activity
        // context requires NEW_TASK.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // The window is dismissed first, so the video view has left this frame before the player
        // screen starts.
        dismiss();
        context.startActivity(intent);
    }

    /** The window's width from the screen and the size step, its height from the video's shape. */
    public void updateSize() {
        Point screen = screenSize(getContext());
        // Example: on a 1080x2340 screen at Medium, the width is round(1080 × 0.65) = 702. A
        // 1920x1080 video gives a height of round(702 × 0.5625) = 395, and the 16:9 fallback also
        // gives 395.
        int shorter = Math.min(screen.x, screen.y);
        // Any step other than Large or Medium, Small included, gets 0.45.
        float factor = floatingSize == FloatingSize.Large ? 0.9f : floatingSize == FloatingSize.Medium ? 0.65f : 0.45f;
        windowWidth = Math.round(shorter * factor);
        // Until the video size is known, the height uses 16:9.
        windowHeight = videoWidth > 0 && videoHeight > 0
                ? Math.round(windowWidth * (videoHeight / (float) videoWidth))
                : Math.round(windowWidth * 9f / 16f);
    }

    /**
     * Sizes the window the same way show does, but pushes the layout with updateViewLayout only
     * while the window is on screen. When hidden, only the params change, ready for the next show.
     */
    public void refreshWindow() {
        updateSize();
        limitWidth(this);
        limitHeight(this);
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        applyWindowParams(this);
        if (showing) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * Caps the width at the screen width. The height is capped separately, so the aspect ratio is
     * not kept once a cap applies.
     */
    public static void limitWidth(FloatingVideoView view) {
        view.windowWidth = Math.min(view.windowWidth, screenSize(view.getContext()).x);
    }

    /**
     * Example: on a 2340x1080 landscape screen at Large, a 1080x1920 video gives width 972 and
     * height 1728, which is capped to 1080.
     */
    public static void limitHeight(FloatingVideoView view) {
        view.windowHeight = Math.min(view.windowHeight, screenSize(view.getContext()).y);
    }

    /** Keeps the window inside the screen. */
    public static void applyWindowParams(FloatingVideoView view) {
        // Each coordinate is clamped to the range 0 to (screen size minus window size). A
        // 702px-wide window on a 1080px screen keeps x within 0 to 378. When the window is larger
        // than the screen, the max with 0 pins it at the edge.
        Point screen = screenSize(view.getContext());
        WindowManager.LayoutParams lp = view.layoutParams;
        lp.x = Math.max(0, Math.min(lp.x, screen.x - lp.width));
        lp.y = Math.max(0, Math.min(lp.y, screen.y - lp.height));
    }

    static Point screenSize(Context context) {
        // The size is read from the resources' display metrics, in pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Dragging anywhere on the window moves it; a tap still reaches the controls. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // ACTION_DOWN is always seen here, so a drag starts from fresh coordinates. Returning true
        // hands the rest of the gesture to onTouchEvent, and the child controls then receive a
        // cancel.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downWindowX = layoutParams.x;
                downWindowY = layoutParams.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured as x plus y in raw pixels. For example, 15 right and 10
                // down totals 25, which exceeds 24 and starts a drag.
                if (Math.abs(event.getRawX() - downX) + Math.abs(event.getRawY() - downY) > 24) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The new position is the window's origin at touch-down plus the finger's total raw
        // offset, then clamped. Raw coordinates are used because the window itself moves under the
        // finger.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && showing) {
            layoutParams.x = downWindowX + Math.round(event.getRawX() - downX);
            layoutParams.y = downWindowY + Math.round(event.getRawY() - downY);
            applyWindowParams(this);
            windowManager.updateViewLayout(this, layoutParams);
        }
        // Every event that reaches here is consumed. This includes a down on the frame's empty
        // area, so the following moves are still delivered.
        return true;
    }
}
