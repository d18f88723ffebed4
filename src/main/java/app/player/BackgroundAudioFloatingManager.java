/*
 * Keeps one floating audio control window over whichever activity is resumed while background
 * media is prepared. Lifecycle callbacks and play-info events call attachFloating. It either
 * removes the window (no delegate holder, no prepared player, or the video player's own activity)
 * or adds it as an application panel on that activity's window token, restores position and dock
 * side, and refreshes colors, buttons and cover. View references, the owning activity and the
 * cover signature are shared state that detachFloating clears together, while gravity, savedX,
 * savedY and savedDock survive it for later attaches.
 */
package app.player;

import audio.BackgroundAudioPlayInfoEvent;
import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import config.AdConfig;
import app.playerconfig.PlayerConfig;
import app.cursor.DataCursor;
import common.Logger2;
import app.media.LogHolder;
import app.mediaui.AppDelegateHolder;
import app.mediaui.CommonAppDelegate;
import app.mediaui.ThumbnailLoader;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import model.ActionParams;
import model.PlayState;
import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;
import com.welvelix.thvideoplayer.ui.view.UniformShadowCardBackgroundView;

import java.util.Collections;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import pdownloader.social.media.saver.video.downloader.R;

public final class BackgroundAudioFloatingManager {

    public static final Logger2 LOG = new Logger2("BgAudioInAppFloating");

    public static final BackgroundAudioFloatingManager INSTANCE = new BackgroundAudioFloatingManager();

    /**
     * Root of the floating window; null while detached. A non-null layout whose parent is null has
     * been removed from its window, and attachFloating then builds a new one.
     */
    public BackgroundAudioInAppFloatingRootLayout floatingLayout;
    /**
     * Child views found by id after each inflation; any may be null if the layout lacks that id,
     * so every use checks for null, and detachFloating nulls all of them.
     */
    public ImageView coverView;
    public ImageView playView;
    public ImageView pauseView;
    public ImageView closeView;
    public View dockedView;
    public ImageView dockArrowView;
    public LinearLayout contentLayout;
    public CardView cardView;
    public UniformShadowCardBackgroundView shadowView;
    public CardView thumbnailBgView;
    public ImageView thumbnailNoteView;

    /**
     * Master switch: while false, attachFloating returns at once and leaves any existing window as
     * it is.
     */
    public boolean attached;
    public int gravity = Gravity.START | Gravity.TOP; // 默认左上角
    /**
     * Written by applyFloatingLayoutParams; savedY stays -1 and hasSavedPosition false until the
     * first attach fills in defaults.
     */
    public int savedX;
    public int savedY = -1;
    public int savedDock = 0;
    public boolean hasSavedPosition;

    /**
     * Set on every resume and cleared on pause only when the pausing activity matches, so a late
     * pause from an older activity cannot wipe the newer one; deferred retries and play-info
     * events attach only to this activity.
     */
    public Activity resumedActivity;
    /**
     * Activity whose WindowManager holds floatingLayout; removeView must go through that same
     * manager, which is why detachFloating uses it.
     */
    public Activity attachedActivity;
    /**
     * Index, id and path of the media whose cover was last loaded, joined as e.g.
     * "3:42:/music/a.mp3"; an equal signature skips the thumbnail reload.
     */
    public String lastSignature;

    /**
     * Takes effect only once registered with Application.registerActivityLifecycleCallbacks;
     * resume attaches, pause forgets the activity, destroy removes a window the activity owns.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
               @Override public void onActivityResumed(Activity activity) {
                   resumedActivity = activity;
                   attachFloating(activity);
               }

            @Override
            public void onActivityDestroyed(Activity activity) {
                   // Only the owning activity's destruction removes the window; destroying any
                   // other activity leaves it in place.
                   if (floatingLayout != null && attachedActivity == activity) {
                       detachFloating();
                   }
               }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

               @Override public void onActivityStarted(Activity activity) { }

               @Override public void onActivityStopped(Activity activity) { }

               @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

           @Override
           public void onActivityPaused(Activity activity) {
               if (resumedActivity == activity) {
                   resumedActivity = null;
               }
           }


       };

    /**
     * Entered again from resume, from the deferred retry and from play-info events, so every step
     * tolerates running on an already attached window.
     */
    public final void attachFloating(Activity activity) {
        if (!attached) {
            return;
        }
        // A finishing activity gets no window, but an existing one is not removed here.
        if (activity.isFinishing()) {
            return;
        }

        VideoPlayerController pc0 = PlayerHolder.getInstance().player;

        AppDelegateHolder delegateHolder = AdConfig.instance.delegateHolder;
        Set excludedActivities = Collections.EMPTY_SET;
        // The exclusion set is empty, so only a missing delegate holder takes this branch.
        if (delegateHolder == null || excludedActivities.contains(activity.getClass().getName())) {
            // 当前页面不允许显示悬浮按钮
            detachFloating();
            return;
        }

        if (pc0 == null || !pc0.prepared) {
            // 没有正在播放的媒体，不显示悬浮按钮
            detachFloating();
            return;
        }

        Class videoActivityClass = PlayerHolder.getInstance().playerClass;
        if (videoActivityClass != null && videoActivityClass == activity.getClass()) {
            // 当前处于视频播放页面，不显示悬浮按钮
            detachFloating();
            return;
        }

        // 窗口未附着时不添加悬浮窗，避免以空 token 添加窗口导致 BadTokenException
        boolean windowReady = activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null;
        if (!windowReady && activity.getWindow() != null) {
            // A resume comes before its window is attached: tried again once it is.
            activity.getWindow().getDecorView().post(() -> {
                // Skips the retry if another activity was resumed, or none is, by the time the
                // post runs.
                if (resumedActivity == activity) {
                    attachFloating(activity);
                }
            });
        }

        // Rebuilds when there is no layout, when it belongs to another activity, or when it lost
        // its parent; otherwise the window is reused and only refreshed below.
        if (windowReady && (floatingLayout == null || attachedActivity != activity || floatingLayout.getParent() == null)) {
            detachFloating();

            BackgroundAudioInAppFloatingRootLayout layout = (BackgroundAudioInAppFloatingRootLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.th_background_audio_in_app_floating, null, false);
            floatingLayout = layout;

            contentLayout = layout.findViewById(R.id.ll_background_audio_floating_content);
            cardView = layout.findViewById(R.id.card_background_audio_floating);
            shadowView = layout.findViewById(R.id.view_background_audio_floating_shadow);
            thumbnailBgView = layout.findViewById(R.id.card_background_audio_floating_thumbnail_bg);
            thumbnailNoteView = layout.findViewById(R.id.iv_background_audio_floating_thumbnail_note);
            coverView = layout.findViewById(R.id.iv_background_audio_floating_cover);
            playView = layout.findViewById(R.id.iv_background_audio_floating_play);
            pauseView = layout.findViewById(R.id.iv_background_audio_floating_pause);
            closeView = layout.findViewById(R.id.iv_background_audio_floating_close);
            dockedView = layout.findViewById(R.id.fl_background_audio_floating_docked);
            dockArrowView = layout.findViewById(R.id.iv_background_audio_floating_dock_arrow);
            layout.setWindowManagerForDrag(activity.getWindowManager());
            int marginEdgePx = activity.getResources()
                    .getDimensionPixelSize(R.dimen.th_background_audio_in_app_floating_margin_end);
            int marginTopPx = activity.getResources()
                    .getDimensionPixelSize(R.dimen.th_background_audio_in_app_floating_margin_top);
            // Defaults used only on the first attach: x is the edge margin and y the top margin,
            // measured from the top-start corner.
            int defaultX = marginEdgePx;
            int defaultY = marginTopPx;
            layout.setDefaultExpandedEdgeMarginPx(marginEdgePx);
            layout.setOnFloatingLayoutStateChangeListener(new FloatingStateListener(this, 0));

            if (coverView != null) {
                coverView.setOnClickListener(new ClickHandler(activity, 0));
            }

            if (playView != null) {
                playView.setOnClickListener(new DispatchingClickListener(this, 0));
            }
            // Pause and close share type-coded listeners; type 0 in PlaybackActionListener stops
            // playback, and in PlayerClickListener releases the player and removes the window.
            if (pauseView != null) {
                pauseView.setOnClickListener(new PlaybackActionListener(this, 0));
            }
            if (closeView != null) {
                closeView.setOnClickListener(new PlayerClickListener(this, 0));
            }

            applyThemeColors();

            // TYPE_APPLICATION_PANEL needs the activity window's token, set below;
            // FLAG_NOT_FOCUSABLE leaves key input with the activity, and FLAG_LAYOUT_IN_SCREEN
            // places x and y against the whole screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
            );
            params.token = activity.getWindow().getDecorView().getWindowToken();
            applyFloatingLayoutParams(params, defaultX, defaultY);

            // Set before addView; if addView throws, the layout has no parent, so the next attach
            // rebuilds it.
            attachedActivity = activity;

            activity.getWindowManager().addView(floatingLayout, params);

            // 恢复上次的停靠状态：2 为右侧，1 为左侧，其余为展开
            int dock = savedDock;
            // Restored only when the expanded container, docked container and arrow all exist.
            // Right dock uses the right background with a left-pointing arrow and left dock the
            // mirror; both hide the expanded view, snap to that side and show the docked one.
            if (layout.expandedContainer != null) {
                View docked = layout.dockedContainer;
                if (docked != null && layout.dockArrowView != null) {
                    layout.dockSide = dock;
                    if (dock == 2) {
                        docked.setBackgroundResource(R.drawable.th_background_audio_in_app_floating_dock_bg_right);
                        layout.dockArrowView.setImageResource(R.drawable.ic_vector_background_audio_in_app_floating_dock_arrow_left);
                        layout.resetExpandedTranslation();
                        layout.expandedContainer.setVisibility(View.GONE);
                        layout.snapToDockSide(2);
                        layout.resetDockedTranslation();
                        layout.dockedContainer.setVisibility(View.VISIBLE);
                    } else if (dock == 1) {
                        docked.setBackgroundResource(R.drawable.th_background_audio_in_app_floating_dock_bg_left);
                        layout.dockArrowView.setImageResource(R.drawable.ic_vector_background_audio_in_app_floating_dock_arrow_right);
                        layout.resetExpandedTranslation();
                        layout.expandedContainer.setVisibility(View.GONE);
                        layout.snapToDockSide(1);
                        layout.resetDockedTranslation();
                        layout.dockedContainer.setVisibility(View.VISIBLE);
                    } else {
                        layout.dockSide = 0;
                        docked.setVisibility(View.GONE);
                        layout.resetDockedTranslation();
                        layout.resetExpandedTranslation();
                        layout.expandedContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
            layout.post(new com.applovin.impl.adview.u_2(layout, 3));
        }

        // Read again after any build; the refresh below also runs when the window was not ready,
        // and then null view fields end it early.
        VideoPlayerController pc = PlayerHolder.getInstance().player;
        applyThemeColors();
        updateButtons(pc);

        if (pc == null || pc.released || !pc.prepared) {
            // 没有正在播放的媒体，不更新封面
            return;
        }

        if (coverView == null) {
            return;
        }

        String sig = null;
        int currentIndex = pc.currentIndex;
        DataCursor currentCursor = pc.cursor;
        ActionParams info = null;
        // With 5 rows, index 5 or -1 yields no info, a null signature and a cleared lastSignature,
        // so the next valid track reloads its cover.
        if (currentCursor != null && currentIndex >= 0 && currentIndex < currentCursor.getCount()) {
            info = LogHolder.getMediaInfo(currentCursor, currentIndex);
        }
        if (info != null) {
            sig = currentIndex + ":" + info.id + ":" + info.path;
        }

        if (sig == null) {
            lastSignature = null;
            return;
        }

        if (sig.equals(lastSignature)) {
            return;
        }

        // Recorded before the loading steps, so an early return after this point still counts this
        // track as handled.
        lastSignature = sig;

        if (coverView == null) {
            return;
        }

        // 加载缩略图 Bitmap
        ActionParams currentInfo = null;
        DataCursor cursor;
        cursor = pc.cursor;
        if (cursor != null && pc.currentIndex >= 0 && pc.currentIndex < cursor.getCount()) {
            currentInfo = LogHolder.getMediaInfo(cursor, pc.currentIndex);
        }
        if (currentInfo == null) {
            return;
        }

        ThumbnailLoader thumbnailLoader = PlayerConfig.components.thumbnailLoader;
        if (thumbnailLoader == null) {
            return;
        }

        thumbnailLoader.loadThumbnail(activity, currentInfo, coverView);

    }

    /**
     * For a prepared, unreleased player exactly one button shows: play while paused, pause in any
     * other state. A null, released or unprepared player hides both.
     */
    public final void updateButtons(VideoPlayerController pc) {
        if (playView == null || pauseView == null) {
            return;
        }

        if (pc != null && !pc.released && pc.prepared) {
            boolean showPlay = pc.playState == PlayState.Pause;

            playView.setVisibility(showPlay ? View.VISIBLE : View.GONE);
            pauseView.setVisibility(showPlay ? View.GONE : View.VISIBLE);
            return;
        }

        playView.setVisibility(View.GONE);
        pauseView.setVisibility(View.GONE);
    }

    /**
     * First call fills in defaults and marks the position saved; later calls reuse it. With edge
     * margin 16 and top margin 80 the first window goes to x=16, y=80 at top-start, and savedDock
     * resets to 0.
     */
    private void applyFloatingLayoutParams(WindowManager.LayoutParams params, int defaultX, int defaultY) {
        if (hasSavedPosition) {
            params.gravity = gravity;
            params.x = savedX;
            params.y = savedY;
        } else {
            gravity = Gravity.START | Gravity.TOP;
            savedX = defaultX;
            savedY = defaultY;
            savedDock = 0;
            params.gravity = gravity;
            params.x = savedX;
            params.y = savedY;
            hasSavedPosition = true;
        }
    }

    public final void applyThemeColors() {
        // Nothing is recolored without a delegate holder; its delegate is cast to
        // CommonAppDelegate and every color comes from that delegate's context.
        AppDelegateHolder delegateHolder = AdConfig.instance.delegateHolder;
        if (delegateHolder == null) {
            return;
        }
        CommonAppDelegate appDelegate = (CommonAppDelegate) delegateHolder.delegate;
        int cardColor = appDelegate.context.getColor(R.color.background_for_table);
        int contentColor = appDelegate.context.getColor(R.color.text_common_color_first);
        int dockBackgroundColor = appDelegate.context.getColor(R.color.black_transparency_50);
        int dockArrowColor = appDelegate.context.getColor(R.color.white_transparency_100);
        int thumbnailBgColor = appDelegate.context.getColor(R.color.background_common);
        int thumbnailNoteColor = appDelegate.context.getColor(R.color.white_transparency_75);
        if (contentLayout != null) {
            contentLayout.setBackgroundTintList(null);
        }
        if (cardView != null) {
            cardView.setCardBackgroundColor(cardColor);
        }
        if (shadowView != null) {
            shadowView.setFillColor(cardColor);
        }

        ColorStateList tintList = ColorStateList.valueOf(contentColor);
        if (playView != null) {
            playView.setImageTintList(tintList);
        }
        if (pauseView != null) {
            pauseView.setImageTintList(tintList);
        }
        if (closeView != null) {
            closeView.setImageTintList(tintList);
        }

        if (dockedView != null) {
            dockedView.setBackgroundTintList(ColorStateList.valueOf(dockBackgroundColor));
        }

        if (dockArrowView != null) {
            dockArrowView.setImageTintList(ColorStateList.valueOf(dockArrowColor));
        }
        if (thumbnailBgView != null) {
            thumbnailBgView.setCardBackgroundColor(thumbnailBgColor);
        }
        if (thumbnailNoteView != null) {
            thumbnailNoteView.setImageTintList(ColorStateList.valueOf(thumbnailNoteColor));
        }
    }

    /**
     * Can be called when nothing is attached; clearing lastSignature makes the next attach reload
     * the cover.
     */
    public final void detachFloating() {
        lastSignature = null;

        if (floatingLayout != null) {
            // An IllegalArgumentException from removeView is logged and ignored, and the fields
            // below are cleared either way.
            if (floatingLayout.getParent() != null && attachedActivity != null) {
                try {
                    attachedActivity.getWindowManager().removeView(floatingLayout);
                } catch (IllegalArgumentException e) {
                    LOG.error("detachFloating: removeView", e);
                }
            }
            floatingLayout = null;
            attachedActivity = null;
        }

        coverView = null;
        playView = null;
        pauseView = null;
        closeView = null;
        dockArrowView = null;
        thumbnailNoteView = null;
        dockedView = null;
        contentLayout = null;
        thumbnailBgView = null;
        cardView = null;
        shadowView = null;
    }

    /**
     * Delivered on the main thread; reattaches or refreshes the window for the resumed activity
     * and is ignored when none is resumed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundAudioPlayInfoUpdate(BackgroundAudioPlayInfoEvent event) {
        Activity a = resumedActivity;
        if (a != null) {
            attachFloating(a);
        }
    }

}
