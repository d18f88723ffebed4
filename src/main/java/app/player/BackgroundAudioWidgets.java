/*
 * Binds the background-audio player screen: the constructor looks up the title bar, visualizer,
 * progress label and the bottom bar's buttons, seek bars and time labels, attaches click and seek
 * listeners, and installs window-inset handling. The update methods read state from the
 * VideoPlayerController reached through playManager and push it into these views, so until
 * playManager is assigned they return early or show defaults. totalDuration and currentPosition,
 * both in milliseconds, are shared by the time labels and the seek bars, and a positive duration
 * must be set through setDuration before progress moves either bar. loopStartMillis and
 * loopEndMillis decide which of the two seek bars is treated as the progress bar.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.callbacks.ContentInsetsListener;
import common.Logger2;
import app.playerconfig.PlayerConfig;
import app.cursor.DataCursor;
import app.download2.DownloadedTaskController;
import app.mediaui.CommonAppDelegate;
import model.ActionParams;
import model.PlayState;
import model.RepeatMode;
import app.pager.VideoPlayerController;
import app.playback.LogHolder;
import app.player.ui2.EqualizerSheetView;
import app.player.ui2.PlaySpeedPopupView;
import app.ui2.VideoViewFragment;
import app.util.StringUtils;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.AbLoopSeekBar;
import com.welvelix.thvideoplayer.ui.view.BackgroundAudioView;
import com.welvelix.thvideoplayer.ui.view.BookmarkSeekBar;
import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;
import com.welvelix.thvideoplayer.ui.view.RippleButtonView;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

import pdownloader.social.media.saver.video.downloader.R;

public final class BackgroundAudioWidgets {
    public static final Logger2 LOG = new Logger2("BackgroundAudioWidgets");
    /** The speed popup while it is open. */
    public PlaySpeedPopupView playlistData;
    public final View rootView;
    public final View bottomBar;
    public final VideoViewFragment controller;
    public TitleBar titleBar;
    public BackgroundAudioView audioView;
    public TextView progressAboveText;
    public ImageButton playButton;
    public ImageButton pauseButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public RippleButtonView speedButton;
    public RippleButtonView loopButton;
    public RippleButtonView volumeButton;
    public RippleButtonView favoriteButton;
    public RippleButtonView equalizerButton;
    public RippleButtonView timerButton;
    public BookmarkSeekBar bookmarkSeekBar;
    public AbLoopSeekBar abLoopSeekBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    /**
     * Duration in milliseconds; 0 means unknown, which shows --:-- and keeps progress updates from
     * moving the seek bar.
     */
    public long totalDuration;
    public long currentPosition;
    /**
     * While true, onPlaybackProgress leaves the seek bar alone so playback updates do not move the
     * thumb under the user's finger.
     */
    public boolean userSeeking = false;
    /**
     * -1 means unset; getProgressBar switches to the A-B loop bar only when both this and
     * loopEndMillis are at least 0.
     */
    public long loopStartMillis = -1;
    public long loopEndMillis = -1;
    public EqualizerSheetView equalizerSheet;
    public boolean favoriteOn;
    /**
     * Keeps setupWindowInsets from registering the insets listener more than once.
     */
    public boolean insetsApplied = false;
    /**
     * Null until assigned from outside; getPlayer and updatePlaylistPosition return early while it
     * is null.
     */
    public BackgroundAudioPlayManager playManager;
    public View playlistContainer;
    public final ArrayList listeners = new ArrayList();
    public PlaylistPopupView repeatModeView;
    public PlaySpeedPopupView speedPopup;
    
    /**
     * Each click and seek listener is attached only when its view was found, so a layout lacking a
     * control just leaves that field null.
     */
    public BackgroundAudioWidgets(View root, VideoViewFragment controller) {
        this.rootView = root;
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        this.controller = controller;
        // 若未找到 bottom_bar，跳过音频相关UI初始化
        if (this.bottomBar == null) {
            LOG.error("bottom_bar not found", null);
            // Returning here leaves every other view field null and skips setupWindowInsets, so
            // later update calls find null views and return early.
            return;
        }
        // 标题栏与音频可视化
        this.titleBar = root.findViewById(R.id.title_bar);
        this.audioView = root.findViewById(R.id.view_background_audio);
        this.progressAboveText = root.findViewById(R.id.tv_progress_above);
        // 初始化播放控制按钮
        this.playButton = (ImageButton) this.bottomBar.findViewById(R.id.btn_play);
        this.pauseButton = (ImageButton) this.bottomBar.findViewById(R.id.btn_pause);
        this.previousButton = (ImageButton) this.bottomBar.findViewById(R.id.btn_previous);
        this.nextButton = (ImageButton) this.bottomBar.findViewById(R.id.btn_next);
        this.speedButton = (RippleButtonView) this.bottomBar.findViewById(R.id.btn_speed);
        // Runs after speedButton is assigned so the default label lands on the button and its
        // highlight starts cleared.
        setSpeedLabel("1X");
        this.loopButton = (RippleButtonView) this.bottomBar.findViewById(R.id.btn_loop);
        this.volumeButton = (RippleButtonView) this.bottomBar.findViewById(R.id.btn_volume);
        this.favoriteButton = (RippleButtonView) this.bottomBar.findViewById(R.id.btn_favorite);
        if (this.favoriteButton != null) {
            // Hidden from the start; updateFavoriteButton shows it only once the current item
            // allows favorites.
            this.favoriteButton.setVisibility(View.GONE);
        }
        this.equalizerButton = (RippleButtonView) this.bottomBar.findViewById(R.id.btn_equalizer);
        this.timerButton = (RippleButtonView) this.bottomBar.findViewById(R.id.btn_timer);
        this.bookmarkSeekBar = (BookmarkSeekBar) this.bottomBar.findViewById(R.id.sb_progress_bookmark);
        this.abLoopSeekBar = (AbLoopSeekBar) this.bottomBar.findViewById(R.id.fw_progress);
        this.currentTimeText = (TextView) this.bottomBar.findViewById(R.id.tv_current_time);
        this.totalTimeText = (TextView) this.bottomBar.findViewById(R.id.tv_total_time);
        this.totalDuration = 0;
        this.currentPosition = 0;
        if (this.playButton != null) this.playButton.setOnClickListener(new PlayClickListener(this, 0));
        if (this.pauseButton != null) this.pauseButton.setOnClickListener(new PauseClickListener(this, 0));
        if (this.previousButton != null) this.previousButton.setOnClickListener(new ActionClickListener(this, 0));
        if (this.nextButton != null) this.nextButton.setOnClickListener(new ChoiceClickListener(this, 0));
        if (this.speedButton != null) this.speedButton.setOnClickListener(new DispatchClickListener(this, 0));
        if (this.loopButton != null) this.loopButton.setOnClickListener(new ControlClickListener(this, 0));
        if (this.volumeButton != null) this.volumeButton.setOnClickListener(new ViewClickListener(this, 0));
        if (this.favoriteButton != null) this.favoriteButton.setOnClickListener(new com.facebook.login.d_2(this, 1));
        if (this.equalizerButton != null) this.equalizerButton.setOnClickListener(new PanelClickListener(this, 0));
        if (this.timerButton != null) this.timerButton.setOnClickListener(new SheetClickListener(this, 0));
        if (this.bookmarkSeekBar != null) this.bookmarkSeekBar.setOnSeekBarChangeListener(new SeekBarListener2(this));
        if (this.abLoopSeekBar != null) this.abLoopSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Called last so titleBar has already been looked up; if it is still null the method posts
        // a task and returns without marking insets as applied.
        setupWindowInsets();
    }
    
    /**
     * Returns null until playManager is set; the update methods reach the player through this.
     */
    public final VideoPlayerController getPlayer() {
        if (this.playManager != null) return this.playManager.controller;
        return null;
    }
    
    public final AppCompatSeekBar getProgressBar() {
        // The A-B loop bar is used only while both loop bounds are at least 0 and that bar exists;
        // otherwise the bookmark bar is returned, which may itself be null.
        if (this.loopStartMillis >= 0 && this.loopEndMillis >= 0 && this.abLoopSeekBar != null) return this.abLoopSeekBar;
        return this.bookmarkSeekBar;
    }
    
    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE; the label is hidden only when it is
     * currently shown.
     */
    public final void hideProgressText() {
        if (this.progressAboveText != null && this.progressAboveText.getVisibility() == 0)
            this.progressAboveText.setVisibility(8);
    }
    
    /**
     * The icon lives in the ripple button's first child; it is changed only when that child exists
     * and is an ImageView, otherwise the call does nothing.
     */
    public static void setButtonIcon(RippleButtonView buttonRoot, int iconRes) {
        ImageView iv = null;
        if (buttonRoot != null && buttonRoot.getChildCount() != 0) {
            View child = buttonRoot.getChildAt(0);
            if (child instanceof ImageView) {
                iv = (ImageView) child;
            }
        }
        if (iv != null) iv.setImageResource(iconRes);
    }
    
    public final void updateFavoriteButton() {
        if (this.favoriteButton == null) return;
        VideoPlayerController player = getPlayer();
        // With no player or no cursor there is no current item, so the button is hidden.
        if (player == null || player.cursor == null) {
            this.favoriteButton.setVisibility(View.GONE);
            return;
        }
        DataCursor cursor = player.cursor;
        ActionParams info = LogHolder.getItem(cursor, player.currentIndex);
        Context ctx;
        // Uses the controller's context and falls back to the bottom bar's only when controller
        // itself is null; a null context from the controller still hides the button below.
        if (this.controller != null) {
            ctx = this.controller.getContext();
        } else {
            ctx = this.bottomBar.getContext();
        }
        CommonAppDelegate.VideoPlayerCallbacks iFavorite = PlayerConfig.components.videoCallbacks;
        // Hidden unless favorite callbacks are registered, a context exists, the item is available
        // and the callbacks allow favoriting it.
        if (iFavorite == null || ctx == null || info.isUnavailable() || !iFavorite.isFavoriteAvailable(ctx, info)) {
            this.favoriteButton.setVisibility(View.GONE);
            return;
        }
        this.favoriteButton.setVisibility(View.VISIBLE);
        long id = info.id;
        // Favorite state comes from the downloaded-task record with the item's id; a missing
        // record counts as not favorite.
        DownloadedTaskData task = DownloadedTaskController.getInstance(iFavorite.appContext).database.getTask(id);
        this.favoriteOn = task != null && task.favorite;
        int res = this.favoriteOn ? R.drawable.ic_vector_action_favorite_selected : R.drawable.ic_vector_action_favorite;
        setButtonIcon(this.favoriteButton, res);
    }
    
    /**
     * Highlights the button from the equalizer_enabled flag in the th_video_player_config
     * preferences, treating a missing flag as off.
     */
    public final void updateEqualizerHighlight() {
        if (this.equalizerButton == null) return;
        Context ctx;
        if (this.controller != null) {
            ctx = this.controller.getContext();
        } else {
            ctx = this.bottomBar.getContext();
        }
        if (ctx == null) return;
        SharedPreferences prefs = ctx.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
        boolean on = prefs != null ? prefs.getBoolean("equalizer_enabled", false) : false;
        this.equalizerButton.setHighlighted(on);
    }
    
    public final void updateRepeatMode() {
        VideoPlayerController player = getPlayer();
        if (player == null) return;
        RepeatMode mode = player.repeatMode;
        // RepeatSingle, RANDOM and InOrder have their own icons; any other mode, including null,
        // falls back to the loop-all icon.
        int iconRes = mode == RepeatMode.RepeatSingle ? R.drawable.ic_vector_action_play_mode_repeat_one : mode == RepeatMode.RANDOM ? R.drawable.ic_vector_action_play_mode_shuffle : mode == RepeatMode.InOrder ? R.drawable.ic_vector_action_play_mode_in_order : R.drawable.ic_vector_action_play_mode_loop_all;
        setButtonIcon(this.loopButton, iconRes);
        // The repeat-mode popup is refreshed only while it is visible (0 is View.VISIBLE).
        if (this.repeatModeView != null && this.repeatModeView.getVisibility() == 0) {
            this.repeatModeView.setVideoPlayRepeatMode(mode);
            this.repeatModeView.updateModeIcon();
        }
    }
    
    public final void updatePlayPauseButtons() {
        VideoPlayerController player = getPlayer();
        // Play shows only in the Pause state; with no player, or in any other state, pause is
        // shown instead.
        boolean paused = player != null && player.playState == PlayState.Pause;
        if (this.playButton != null) this.playButton.setVisibility(paused ? View.VISIBLE : View.GONE);
        if (this.pauseButton != null) this.pauseButton.setVisibility(paused ? View.GONE : View.VISIBLE);
    }
    
    public final void updateTimerButton() {
        if (getPlayer() == null) return;
        VideoPlayerController player = getPlayer();
        long end = player.sleepTimerEndTime;
        // The timer counts as on only when the minutes are not the -1 sentinel and the end time is
        // still ahead; e.g. 15 minutes with an end time already passed shows the off icon.
        boolean on = player.sleepTimerMinutes != -1 && end > System.currentTimeMillis();
        if (this.timerButton != null) {
            int iconRes = on ? R.drawable.ic_vector_timer_on : R.drawable.ic_vector_action_sleep_timer;
            setButtonIcon(this.timerButton, iconRes);
            this.timerButton.setHighlighted(on);
        }
    }
    
    /**
     * position is in milliseconds; updates flagged isSeeking skip both the A-B loop jump and the
     * bar update but still refresh the time label.
     */
    public final void onPlaybackProgress(long position, boolean isSeeking) {
        this.currentPosition = position;
        VideoPlayerController player = getPlayer();
        if (!isSeeking && player != null) {
            long start = player.abLoopStart;
            long end = player.abLoopEnd;
            // Uses the player's own A-B bounds, not loopStartMillis and loopEndMillis; e.g.
            // A=10000, B=20000 and position 20050 seeks back to 10000.
            if (start >= 0 && end >= 0 && start < end && position >= end) {
                LOG.info("AB loop: reached point B (" + position + "ms), jumping to point A (" + start + "ms)");
                player.seekTo(start, new DownloadEventDispatcher(this, start));
                // Returns before the label and bar are updated, so the position past B is never
                // shown.
                return;
            }
        }
        updateCurrentTime(position);
        // The bar is left alone while the user drags or while the duration is unknown.
        if (!isSeeking && !this.userSeeking && this.totalDuration > 0) {
            AppCompatSeekBar bar = getProgressBar();
            if (bar != null) {
                int progress = LogHolder.toProgress(this.currentPosition, this.totalDuration);
                int max = bar.getMax();
                // Clamps to the bar's max; a bar whose max is 0 or less is set to 0.
                progress = max > 0 ? Math.min(progress, max) : 0;
                bar.setProgress(progress);
            }
        }
    }
    
    public final void setDuration(long duration) {
        // Negative durations are treated as 0, which shows --:-- and skips the bar update below.
        if (duration < 0) duration = 0L;
        this.totalDuration = duration;
        if (this.totalTimeText != null) {
            if (this.totalDuration <= 0) {
                this.totalTimeText.setText("--:--");
            } else {
                long sec = LogHolder.toSeconds(this.totalDuration);
                this.totalTimeText.setText(StringUtils.formatClock(sec));
            }
        }
        // Both bars get the duration whichever one is active, so switching bars keeps the same
        // scale.
        if (this.bookmarkSeekBar != null) this.bookmarkSeekBar.setTotalDuration(this.totalDuration);
        if (this.abLoopSeekBar != null) this.abLoopSeekBar.setTotalMillis(this.totalDuration);
        // Re-applies the stored position so the bar lands in the right spot once the duration is
        // known; unlike onPlaybackProgress this ignores userSeeking.
        if (this.currentPosition >= 0 && this.totalDuration > 0) {
            AppCompatSeekBar bar = getProgressBar();
            if (bar != null) {
                int progress = LogHolder.toProgress(this.currentPosition, this.totalDuration);
                int max = bar.getMax();
                progress = max > 0 ? Math.min(progress, max) : 0;
                bar.setProgress(progress);
            }
        }
    }
    
    /**
     * Writes the text into the button's first child if it is a TextView and highlights the button
     * whenever the text is not exactly 1X, so 1.5X and a lowercase 1x both highlight; a missing or
     * childless button is left untouched.
     */
    public final void setSpeedLabel(String speedText) {
        if (this.speedButton != null && this.speedButton.getChildCount() != 0) {
            View child = this.speedButton.getChildAt(0);
            if (child instanceof TextView) ((TextView) child).setText(speedText);
            boolean isDefault = "1X".equals(speedText);
            this.speedButton.setHighlighted(!isDefault);
        }
    }
    
    /**
     * current is zero-based: current 2 with total 10 shows 3/10. Nothing is written until both
     * playManager and playlistContainer are set.
     */
    public final void updatePlaylistPosition(int current, int total) {
        if (this.playManager == null) return;
        if (this.playlistContainer == null) return;
        String text = (current + 1) + "/" + total;
        TextView tvPlaylist = this.playlistContainer.findViewById(R.id.tv_playlist);
        if (tvPlaylist != null) {
            tvPlaylist.setText(text);
        }
    }
    
    public final void setupWindowInsets() {
        // Once the listener is registered, further calls return at once.
        if (this.insetsApplied) {
            return;
        }
        
        if (this.rootView == null) {
            LOG.warn("setupWindowInsetsInConstructor: rootView is null", null);
            return;
        }
        
        // Without the title bar the listener is not registered; a task is posted on the root view
        // and insetsApplied stays false, so a later call can still register it.
        if (this.titleBar == null) {
            LOG.warn("setupWindowInsetsInConstructor: titleBar is null, will retry after initViews", null);
            this.rootView.post(new androidx.activity.e_2(this, 3));
            return;
        }
        
        // The listener is given this instance, and insetsApplied is set only after it has been
        // registered on the root view.
        ContentInsetsListener chatRoot = new ContentInsetsListener(this);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this.rootView, chatRoot);
        this.insetsApplied = true;
    }

    /**
     * Shows "current of total" above the bar, fading in only when the label goes from hidden to
     * shown so repeated calls while it is visible do not restart the animation.
     */
    public final void showProgressText(long currentMs, long totalMs) {
        if (this.progressAboveText == null || this.controller == null) return;
        Context ctx = this.controller.getContext();
        if (ctx == null) return;
        if (this.progressAboveText.getVisibility() != 0) {
            // Clears any pending animation so the fade-in starts from its first frame.
            this.progressAboveText.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
            this.progressAboveText.startAnimation(animation);
            this.progressAboveText.setVisibility(0);
        }
        long currentSec = LogHolder.toSeconds(currentMs);
        long totalSec = LogHolder.toSeconds(totalMs);
        String currentStr;
        String totalStr;
        // The hour format is chosen from the total for both strings so they line up; e.g. a total
        // of 3725 s gives 01:02:05 and a current of 65 s becomes 00:01:05.
        if (totalSec >= 3600) {
            currentStr = String.format(Locale.getDefault(), "%02d:%02d:%02d", currentSec / 3600, (currentSec % 3600) / 60, currentSec % 60);
            totalStr = String.format(Locale.getDefault(), "%02d:%02d:%02d", totalSec / 3600, (totalSec % 3600) / 60, totalSec % 60);
        } else {
            currentStr = StringUtils.formatClock(currentSec);
            totalStr = StringUtils.formatClock(totalSec);
        }
        String text = ctx.getString(R.string.index_of_total, currentStr, totalStr);
        this.progressAboveText.setText(text);
    }
    
    public final void updateCurrentTime(long currentMs) {
        if (this.currentTimeText == null) return;
        long totalSec = LogHolder.toSeconds(this.totalDuration);
        long currentSec = LogHolder.toSeconds(currentMs);
        // Hours appear when totalDuration is at least an hour, not when the current position is,
        // so the label matches the total's layout; a zero duration always uses formatClock.
        if (totalSec >= 3600) {
            String formatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", currentSec / 3600, (currentSec % 3600) / 60, currentSec % 60);
            this.currentTimeText.setText(formatted);
        } else {
            this.currentTimeText.setText(StringUtils.formatClock(currentSec));
        }
    }

    /**
     * Disabled buttons get the disabled color through SRC_IN, which paints the icon's shape in
     * that color; enabled buttons have any filter removed.
     */
    public static void tintButton(ImageButton button, boolean enabled) {
        if (button == null) return;
        Drawable drawable = button.getDrawable();
        if (drawable == null) return;
        
        if (enabled) {
            drawable.clearColorFilter();
        } else {
            drawable.setColorFilter(button.getContext().getColor(R.color.th_video_player_button_disabled), PorterDuff.Mode.SRC_IN);
        }
        button.setImageDrawable(drawable);
    }
    
    public final void updateSkipButtons() {
        VideoPlayerController player = getPlayer();
        // Both buttons are required; if either is missing, neither is updated.
        if (previousButton == null || nextButton == null) return;
        
        boolean hasPrevious = false;
        boolean hasNext = false;
        
        // Without a player or a playlist order both flags stay false, so both buttons end up
        // disabled and tinted.
        if (player != null && player.playlistOrder != null) {
            PlaylistOrder order = player.playlistOrder;
            hasPrevious = order.hasPrevious();
            hasNext = order.hasNext();
        }
        
        previousButton.setEnabled(hasPrevious);
        nextButton.setEnabled(hasNext);
        
        tintButton(previousButton, hasPrevious);
        tintButton(nextButton, hasNext);
    }
    
    /**
     * true pauses a running animator; false resumes a paused one or otherwise starts it when
     * absent or stopped.
     */
    public final void setVisualizerPlaying(boolean playing) {
        final BackgroundAudioView visualizerView = this.audioView;
        if (visualizerView != null) {
            if (playing) {
                if (visualizerView.animator != null && visualizerView.animator.isRunning()) {
                    try {
                        visualizerView.animator.pause();
                    } catch (Exception e) {
                        
                    }
                }
            } else {
                if (visualizerView.animator != null) {
                    try {
                        // A paused animator is resumed and the method returns, so it is not
                        // started over from the beginning.
                        if (visualizerView.animator.isPaused()) {
                            visualizerView.animator.resume();
                            return;
                        }
                    } catch (Exception e) {
                        
                    }
                }
                // Starts only when there is no animator or it is not running, so an animation
                // already in progress is left as it is.
                if (visualizerView.animator == null || !visualizerView.animator.isRunning()) {
                    visualizerView.startAnimator();
                }
            }
        }
    }
}
