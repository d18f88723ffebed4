/*
 * Keeps a sideways-scrolling row of buttons inside a FadeLinearLayout, rebuilt from a PlayerAction
 * list by setActionItems, with the repeat and customise buttons always last. Each action's view is
 * stored in itemViews so the highlight setters can find it, and the highlight flags are kept in
 * fields so refreshState can apply them again after a rebuild. Clicks reach the target set with
 * setActionListener, either through helper listeners or through onItemClicked, which ignores
 * clicks until the target is a PlayerControlCallback with a host. refreshLayout recomputes the
 * fading edges and the first and last visible buttons.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.helpers.ActionClickListener;
import app.helpers.ActivityClickListener;
import app.helpers.ChooseClickListener;
import app.helpers.MuteClickListener;
import app.helpers.VideoClickListener;
import app.helpers.ViewClickHandler;
import app.player.FullScreenVideoController;
import app.player.PlayerControlCallback;
import app.player.ui2.ActionBarLayoutListener;
import app.player.ui2.ActionBarScrollListener;
import app.player.ui2.ActionBarTouchListener;
import app.ui.listeners.BookmarkActionClickListener;
import common.Logger2;
import model.ActionBarTarget;
import model.PlayerAction;
import model.RepeatMode;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The row of action buttons under the portrait video (bookmark, speed, mute, playlist, A-B
 * repeat, equalizer, subtitles, sleep timer, background play, mini player...), in the order the
 * user chose, scrolling sideways when they don't fit, with the repeat-mode and customise buttons
 * at its end. Clicks go to the action target (the full-screen controller's PlayerControlCallback).
 */
public class VideoActionBarView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("VideoActionBarView");

    /** Told when the user starts and ends scrolling the bar. */
    public interface ScrollStateListener {
    }

    public interface ActionCallback extends ScrollStateListener {
    }

    public final Context context;
    public final HorizontalScrollView scrollView;
    public final FadeLinearLayout fadeLayout;
    /**
     * One view per action, in insertion order; if an action appears twice in the list, the
     * highlight setters reach only the view stored last.
     */
    public final Map<PlayerAction, View> itemViews = new LinkedHashMap<>();
    public final ArrayList<PlayerAction> items = new ArrayList<>();
    public final View repeatButton;
    public final View customizeButton;
    public ActionBarTarget actionBarTarget;
    public ScrollStateListener scrollStateListener;
    public boolean isScrolling;
    public View bookmarkButton;
    public FrameLayout speedButton;
    public FrameLayout speedContainer;
    public RippleButtonView muteButton;
    public View abRepeatButton;
    public View favoriteButton;
    public boolean favorite;
    public boolean bookmarkHighlighted;
    public boolean playlistHighlighted;
    public boolean subtitleHighlighted;
    public boolean timerHighlighted;
    public boolean abLoopHighlighted;
    public boolean mutedByDragging;
    public boolean remoteMode;
    public RepeatMode repeatMode = RepeatMode.RepeatList;
    /**
     * Child indices within fadeLayout, so the repeat and customise buttons count too; both are -1
     * when no child is in sight.
     */
    public int firstVisibleItem;
    public int lastVisibleItem;

    public VideoActionBarView(Context context) {
        this(context, null);
    }

    public VideoActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        fadeLayout = new FadeLinearLayout(context);
        fadeLayout.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(fadeLayout);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.setOnScrollChangeListener(new ActionBarScrollListener(this));
        scrollView.setOnTouchListener(new ActionBarTouchListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new ActionBarLayoutListener(this));
        repeatButton = label("repeat");
        repeatButton.setOnClickListener(new ChooseClickListener(this, 2));
        customizeButton = label(context.getString(R.string.th_action_edit_toolbar));
        customizeButton.setOnClickListener(new ActionClickListener(this, 2));
        // A single speed container is kept for the life of the bar and is reused on every rebuild.
        speedButton = speedContainer = new FrameLayout(context);
        speedButton.addView(label("1X"));
    }

    TextView label(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    public void setActionListener(ActionBarTarget target) {
        this.actionBarTarget = target;
    }

    public void setOnScrollListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    /** Shows the given actions as buttons, in order, followed by the repeat and customise buttons. */
    public void setActionItems(List<PlayerAction> actions) {
        items.clear();
        itemViews.clear();
        fadeLayout.removeAllViews();
        bookmarkButton = null;
        // A view can have only one parent, so the reused speed button is detached from its old row
        // before it can be added again.
        if (speedButton.getParent() != null) {
            ((android.view.ViewGroup) speedButton.getParent()).removeView(speedButton);
        }
        muteButton = null;
        abRepeatButton = null;
        favoriteButton = null;
        // A null list leaves a row with only the repeat and customise buttons.
        if (actions != null) {
            for (PlayerAction action : actions) {
                View view = createItemView(action);
                items.add(action);
                itemViews.put(action, view);
                fadeLayout.addView(view);
            }
        }
        // These two are kept across rebuilds; removeAllViews above detached them, so they are
        // added again here each time.
        fadeLayout.addView(repeatButton);
        fadeLayout.addView(customizeButton);
        // The new views start unselected, so the stored highlight flags are applied to them again.
        refreshState();
        refreshLayout();
    }

    View createItemView(PlayerAction action) {
        View view;
        switch (action) {
            case SPEED: {
                // SPEED reuses the shared container and still passes through the second switch,
                // where the default branch sends its clicks to onItemClicked and so to the speed
                // menu.
                view = speedButton;
                break;
            }
            case MUTE: {
                RippleButtonView button = new RippleButtonView(context);
                android.widget.ImageView icon = new android.widget.ImageView(context);
                icon.setImageResource(R.drawable.ic_video_sound);
                button.addView(icon);
                button.setPadding(24, 16, 24, 16);
                button.setOnClickListener(new MuteClickListener(this, 2));
                muteButton = button;
                // MUTE returns early and skips the second switch; it is a RippleButtonView so
                // refreshState can highlight it through setHighlighted rather than highlight().
                return button;
            }
            default:
                // Every other action is a text label whose string comes from
                // ToolbarActionResources.
                view = label(context.getString(es.ToolbarActionResources.getNameResId(action)));
                break;
        }
        switch (action) {
            case ROTATE:
                view.setOnClickListener(new ActivityClickListener(this, 1));
                break;
            case BOOKMARK:
                bookmarkButton = view;
                view.setOnClickListener(new app.player.ui2.VideoActionBarClickListener(this));
                break;
            case AB_LOOP:
                abRepeatButton = view;
                view.setOnClickListener(v -> {
                    if (actionBarTarget != null) {
                        ((PlayerControlCallback) actionBarTarget).onAbRepeatClick();
                    }
                });
                break;
            case FAVORITE:
                favoriteButton = view;
                view.setOnClickListener(new ViewClickHandler(this, 1));
                break;
            case BACKGROUND_PLAY:
                view.setOnClickListener(new BookmarkActionClickListener(this, 2));
                break;
            case MINI_PLAYER:
                view.setOnClickListener(new VideoClickListener(this, 3));
                break;
            case SUBTITLES:
                view.setOnClickListener(new app.player.ui2.ActionClickListener2(this, 0));
                break;
            case SCREENSHOT:
                view.setOnClickListener(v -> {
                    FullScreenVideoController host = host();
                    if (host != null) {
                        new app.player.PlayerClickListener(host.coverView, 3).onClick(v);
                    }
                });
                break;
            default:
                // Any action without its own case here, such as SPEED, PLAYLIST, STOP, EQUALIZER
                // or SLEEP_TIMER, goes through onItemClicked, which logs the actions it does not
                // handle.
                view.setOnClickListener(v -> onItemClicked(action));
                break;
        }
        return view;
    }

    /**
     * Null when no target is set or the target is not a PlayerControlCallback.
     */
    FullScreenVideoController host() {
        return actionBarTarget instanceof PlayerControlCallback ? ((PlayerControlCallback) actionBarTarget).host : null;
    }

    void onItemClicked(PlayerAction action) {
        FullScreenVideoController host = host();
        // A non-null host means the target is a PlayerControlCallback, which makes the cast below
        // succeed.
        if (host == null) {
            return;
        }
        PlayerControlCallback target = (PlayerControlCallback) actionBarTarget;
        switch (action) {
            case SPEED:
                target.showPlaySpeedMenu();
                break;
            case PLAYLIST:
                new app.player.TitleBarClickHandler(host).onClick(null);
                break;
            case STOP:
                // STOP does nothing while the host has no playback listener.
                if (host.playbackListener != null) {
                    host.playbackListener.manager.stopPlayback();
                }
                break;
            case EQUALIZER:
                target.onEqualizerClick();
                break;
            case SLEEP_TIMER:
                target.onSleepTimerClick();
                break;
            default:
                // Reached by any action whose click ends up here without a case of its own; the
                // click is only logged.
                LOG.info("no handler for " + action);
                break;
        }
    }

    /** The rotate button: turns the screen between portrait and landscape. */
    public static void handleClick(VideoActionBarView bar) {
        Context context = bar.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The new orientation is the opposite of the current configuration and is requested as
            // a fixed one, and nothing happens unless the view's context is itself an Activity.
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * On means selected and fully opaque, off means unselected at 0.75 alpha; an action that is
     * not in the row has no view, and only its stored flag remains.
     */
    void highlight(PlayerAction action, boolean on) {
        View view = itemViews.get(action);
        if (view != null) {
            view.setSelected(on);
            view.setAlpha(on ? 1.0f : 0.75f);
        }
    }

    public void setIsMutedByDragging(boolean muted) {
        mutedByDragging = muted;
        refreshState();
    }

    public void setVideoPlayRepeatMode(RepeatMode mode) {
        // A null mode is ignored and keeps the previous mode and text.
        if (mode == null) {
            return;
        }
        // Any mode other than RepeatSingle or RANDOM shows the repeat-list text.
        repeatMode = mode;
        ((TextView) repeatButton).setText(mode == RepeatMode.RepeatSingle ? R.string.msg_repeat_single
                : mode == RepeatMode.RANDOM ? R.string.msg_random : R.string.msg_repeat_list);
    }

    public void setFavIconState(boolean favorite) {
        this.favorite = favorite;
        highlight(PlayerAction.FAVORITE, favorite);
    }

    public void setAbLoopButtonHighlighted(boolean highlighted) {
        abLoopHighlighted = highlighted;
        highlight(PlayerAction.AB_LOOP, highlighted);
    }

    public void setBookmarkButtonHighlighted(boolean highlighted) {
        bookmarkHighlighted = highlighted;
        highlight(PlayerAction.BOOKMARK, highlighted);
    }

    public void setSubtitleButtonHighlighted(boolean highlighted) {
        subtitleHighlighted = highlighted;
        highlight(PlayerAction.SUBTITLES, highlighted);
    }

    public void setTimerButtonHighlighted(boolean highlighted) {
        timerHighlighted = highlighted;
        highlight(PlayerAction.SLEEP_TIMER, highlighted);
    }

    public void setPlaylistButtonHighlighted(boolean highlighted) {
        playlistHighlighted = highlighted;
        highlight(PlayerAction.PLAYLIST, highlighted);
    }

    public void setIsInRemoteMode(boolean remote) {
        remoteMode = remote;
        refreshState();
    }

    /** Brings the highlights in line with the state (mute follows the music volume). */
    public void refreshState() {
        if (muteButton != null) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Mute looks on when it was set by dragging or when the music stream volume is 0; the
            // volume is read only at call time, so a later change in volume shows only on the next
            // refresh.
            muteButton.setHighlighted(mutedByDragging
                    || audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
        }
        // The other buttons take their look from the stored flags through highlight().
        highlight(PlayerAction.FAVORITE, favorite);
        highlight(PlayerAction.AB_LOOP, abLoopHighlighted);
        highlight(PlayerAction.BOOKMARK, bookmarkHighlighted);
        highlight(PlayerAction.SUBTITLES, subtitleHighlighted);
        highlight(PlayerAction.SLEEP_TIMER, timerHighlighted);
        highlight(PlayerAction.PLAYLIST, playlistHighlighted);
    }

    public void updateState() {
        refreshState();
    }

    public void refresh() {
        refreshState();
        refreshLayout();
    }

    /**
     * requestLayout takes effect later, so the indicators and the visible range below are computed
     * from the widths of the last layout pass.
     */
    public void refreshLayout() {
        fadeLayout.requestLayout();
        updateScrollIndicators();
        updateVisibleItems();
    }

    public void refreshSpeedButton() {
        if (speedButton != null) {
            speedButton.requestLayout();
        }
    }

    /** The faded edges show only on a side where more buttons are scrolled out of sight. */
    public void updateScrollIndicators() {
        int scrollX = scrollView.getScrollX();
        // hidden is how far the buttons reach past the viewport: 900 px of buttons in a 600 px
        // viewport gives 300.
        int hidden = fadeLayout.getWidth() - scrollView.getWidth();
        // Fading is on whenever the row is scrolled away from its start or has not yet reached its
        // end; when the buttons fit, hidden is 0 or less and fading stays off at scroll 0.
        scrollView.setHorizontalFadingEdgeEnabled(scrollX > 0 || scrollX < hidden);
    }

    /** Records which buttons are in sight. */
    public void updateVisibleItems() {
        int left = scrollView.getScrollX();
        int right = left + scrollView.getWidth();
        firstVisibleItem = -1;
        lastVisibleItem = -1;
        for (int i = 0; i < fadeLayout.getChildCount(); i++) {
            View child = fadeLayout.getChildAt(i);
            // A partly visible child counts as in sight.
            if (child.getRight() > left && child.getLeft() < right) {
                if (firstVisibleItem < 0) {
                    firstVisibleItem = i;
                }
                lastVisibleItem = i;
            }
        }
    }

    /** The video view was replaced: the bar starts from its first button again. */
    public void onVideoViewReset() {
        // The row is scrolled back to its start before refresh recomputes the fading edges and the
        // visible range for the new position.
        scrollView.scrollTo(0, 0);
        refresh();
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
