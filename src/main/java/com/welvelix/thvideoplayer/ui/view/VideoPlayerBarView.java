/*
 * Mini player bar: the constructor inflates the layout, applies an optional divider colour and
 * wires each button to a PlayerBarListener. refreshInfo and updatePlayInfo read the shared
 * VideoPlayerController from the PlayerHolder singleton and fill in the title, the time text, the
 * per-mille progress, the play/pause swap, the thumbnail and the enabled state of the
 * previous/next buttons. show() and hide() start and cancel a ProgressUpdater posted on a
 * main-thread Handler, and detaching from the window also cancels it.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.common.ui.view.HorizontalProgressBar;

import common.Logger2;

import app.playerconfig.PlayerConfig;
import app.config.StyleableAttrs;
import app.cursor.DataCursor;
import app.media.LogHolder;
import app.mediaui.CommonAppDelegate;
import app.mediaui.ThumbnailLoader;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import model.ActionParams;
import model.PlayState;
import app.player.PlaylistOrder;
import app.player.ViewClickListener;
import app.player.ui2.ProgressUpdater;
import app.player.ui2.RootClickListener;

import java.util.Locale;

import net.pubnative.lite.sdk.views.c_2;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * 视频播放控制条视图
 * 提供小播放条的UI和交互
 */
public class VideoPlayerBarView extends LinearLayout {
    public static final Logger2 LOG=new Logger2("VideoPlayerBarView");

    /**
     * Child views are found by id in the inflated layout, so each can be null if the layout lacks
     * that id. Each use in this class checks for null, and getThumbnailImageView may return null.
     */
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView timeView;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final HorizontalProgressBar progressBar;
    /**
     * Bound to the main looper, so updateRunnable always runs on the UI thread, whichever thread
     * calls show().
     */
    public final Handler handler;
    /**
     * show() posts this runnable, while hide() and onDetachedFromWindow() remove any pending post
     * of it.
     */
    public final ProgressUpdater updateRunnable;
    /**
     * May stay null; every click handler checks it before calling.
     */
    public PlayerBarListener actionListener;
    /**
     * 0 means "not set": the top divider keeps its layout colour, so a fully transparent colour
     * cannot be chosen through the attribute.
     */
    public int dividerColor=0;

    /**
     * 视频播放条监听器
     * 定义所有动作的回调接口
     */
    public interface PlayerBarListener {
        /**
         * Called by the play button.
         */
        void onPlay();
        /**
         * Called by the pause button.
         */
        void onPause();
        /**
         * Called by the previous button, unless the controller's minusExitControlSettings flag
         * makes that button call onStop instead.
         */
        void onPrevious();
        void onNext();
        void onClose();
        /**
         * Called by the previous button in place of onPrevious when minusExitControlSettings is
         * true.
         */
        void onStop();

        /** The bar itself was tapped: the player screen opens again. */
        default void onOpenPlayer() {
        }

    }

    /**
     * The attributes are read before inflation, so dividerColor is known when the divider view is
     * looked up. The click listeners are attached only after all views have been found.
     */
    public VideoPlayerBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if(attrs!= null){
            // Only index 0 of the styleable is read. The TypedArray is recycled right after use,
            // and the value falls back to 0 when it is absent.
            TypedArray typedArray=context.obtainStyledAttributes(attrs, StyleableAttrs.VideoPlayerBarView,0,0);
            dividerColor=typedArray.getColor(0,0);
            typedArray.recycle();
        }

        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate( R.layout.th_view_video_player_bar,this,true);

        // Set after inflation, so it replaces any background given in XML.
        setBackgroundColor(context.getColor(R.color.background_for_table));


        View dividerTopView =findViewById(R.id.view_divider_top);
        if(dividerTopView!= null && dividerColor !=0){
            dividerTopView.setBackgroundColor(dividerColor);
        }

        thumbnailView=findViewById(R.id. iv_thumbnail);
        titleView=findViewById(R.id. tv_title);
        timeView = findViewById(R.id. tv_time);
        playButton = findViewById(R.id. iv_play);
        pauseButton = findViewById(R.id. iv_pause);
        previousButton = findViewById(R.id. iv_previous);
        nextButton = findViewById(R.id. iv_next);
        progressBar = findViewById(R.id. hpb_progress);


        if(progressBar != null){
            // A max of 1000 makes the progress per-mille, which matches the scaling in
            // updatePlayInfo.
            progressBar.setMax(1000);
            // Not clickable or focusable, so the bar only displays progress, and touches on it are
            // not consumed by it and reach the bar's own click listener.
            progressBar.setClickable(false);
            progressBar.setFocusable(false);
        }
        ImageView closeButton = findViewById(R.id. iv_close);

        // 初始化进度更新Handler
        handler = new Handler(Looper.getMainLooper());
        updateRunnable = new ProgressUpdater(this);

        // 设置点击事件
        if(closeButton != null){
            closeButton.setOnClickListener(new ViewClickListener(this, 3));
        }

        if(playButton != null){
            playButton.setOnClickListener(v -> {
                PlayerBarListener listener= actionListener;
                if(listener != null){
                    listener.onPlay();
                }
            });
        }

        if(pauseButton != null){
            pauseButton.setOnClickListener(v -> {
                PlayerBarListener listener= actionListener;
                if(listener != null){
                    listener.onPause();
                }
            });
        }

        if(previousButton != null){
            previousButton.setOnClickListener(v -> {
                // The controller is looked up at click time, not at construction, so the button
                // acts on whichever player PlayerHolder holds at that moment.
                VideoPlayerController controller= controllerOf(VideoPlayerBarView.this);
                // 如果开启了直接退出播放，则调用stop()退出播放
                if(controller != null && controller.minusExitControlSettings){
                    LOG.info("VideoPlayerBarView: Previous button clicked - Exiting player (minusExitControlSettings=true)");
                    PlayerBarListener listener= actionListener;
                    if(listener != null){
                        listener.onStop();
                    }
                    // Returning here means onPrevious is not also called when the button exits
                    // playback.
                    return;
                }
                // 正常切换到前一首
                PlayerBarListener listener= actionListener;
                if(listener != null){
                    listener.onPrevious();
                }
            });
        }

        if(nextButton != null){
            nextButton.setOnClickListener(new c_2(this, 1));
        }

        // 点击播放条整体的处理
        setOnClickListener(new RootClickListener(this));
    }

    // 提取 controller 解析，便于内部类安全访问
    public static VideoPlayerController controllerOf(VideoPlayerBarView self){
        // Static entry point to the private getActiveController, usable from listener classes
        // outside this view.
        return self.getActiveController();
    }

    public void setOnPlayerBarActionListener(PlayerBarListener listener) {
        this.actionListener = listener;
    }
    
    /**
     * 设置缩略图
     * @param thumbnail 缩略图Drawable
     */
    public void setThumbnail(Drawable thumbnail) {
        if (thumbnailView != null) {
            thumbnailView.setImageDrawable(thumbnail);
        }
    }
    
    /**
     * 获取缩略图 ImageView
     * @return 缩略图 ImageView
     */
    public ImageView getThumbnailImageView() {
        return thumbnailView;
    }

    /**
     * 获取当前活动的播放器控制器
     * @return VideoPlayerController实例，可能为null
     */
    private VideoPlayerController getActiveController() {
        // Returns PlayerHolder's current player, which is null when none is held, so every caller
        // checks for null.
        PlayerHolder holder = PlayerHolder.getInstance();
        return holder.player;
    }

    /**
     * 刷新信息
     */
    public final void refreshInfo() {
        // With no controller, or one that is not ready yet, nothing on the bar changes and the
        // previous values stay shown.
        VideoPlayerController controller = getActiveController();
        // 只有当 controller 存在且 ready=true 时才更新 UI
        if (controller != null && controller.ready) {
            // 优先使用 controller 中记录的视频标题
            String videoTitle = controller.title;
            
            // 如果未记录标题，从 cursor 获取
            if (videoTitle == null) {
                DataCursor cs = controller.cursor;
                if (cs != null) {
                    int idx = controller.currentIndex;
                    if (idx >= 0 && idx < cs.getCount()) {
                        videoTitle = cs.getName(idx);
                    }
                }
            }

            // 预先获取当前条目数据
            DataCursor cs = controller.cursor;
            if (cs != null) {
                int idx = controller.currentIndex;
                if (idx >= 0 && idx < cs.getCount()) {
                    // The returned item is discarded here; updatePlayInfo fetches it again to load
                    // the thumbnail.
                    LogHolder.getItemData(cs, idx);
                }
            }

            if (videoTitle == null) {
                // An empty string, rather than null, makes updatePlayInfo clear the title text
                // instead of leaving the previous one and logging a warning.
                videoTitle = "";
            }

            long duration = controller.duration;
            long position = controller.position;
            // Only PlayState.Pause counts as paused; any other state shows the pause button.
            boolean isPaused = controller.playState == PlayState.Pause;

            updatePlayInfo(duration, position, videoTitle, isPaused);
            updateNavButtons();
        }
    }

    /**
     * Can be called directly with any values. The thumbnail and the nav buttons are still taken
     * from the active controller, not from the arguments.
     */
    public final void updatePlayInfo(long duration, long position, String title, boolean isPaused) {
        LOG.info("VideoPlayerBarView.updatePlayInfo: title=" + title + ", duration=" + duration + 
                ", position=" + position + ", isPaused=" + isPaused);
        
        // A null title leaves the previous text in place.
        if (titleView != null && title != null) {
            titleView.setText(title);
            LOG.info("VideoPlayerBarView: Title set to " + title);
        } else {
            LOG.warn("VideoPlayerBarView: Title is null!", null);
        }

        if (timeView!= null) {
            String currentTime = formatTime(position);
            String totalTime = formatTime(duration);
            timeView.setText(currentTime + "/" + totalTime);
            LOG.info("VideoPlayerBarView: Time set to " + currentTime + "/" + totalTime);
        }

        // Exactly one of the two buttons is visible at a time, and only when both exist.
        if (playButton != null && pauseButton != null) {
            if (isPaused) {
                playButton.setVisibility(VISIBLE);
                pauseButton.setVisibility(GONE);
            } else {
                playButton.setVisibility(GONE);
                pauseButton.setVisibility(VISIBLE);
            }
        }

        // 使用自定义HorizontalProgressBar
        if (progressBar != null && duration > 0) {
            // The duration > 0 check avoids division by zero. Example: position 90000 with
            // duration 360000 gives 90000000 / 360000 = 250 of 1000.
            int progress = (int) ((position * 1000) / duration);
            progressBar.setProgress(progress);
        }

        // 更新缩略图
        if (thumbnailView != null) {
           // The thumbnail is loaded for the controller's current cursor row, whatever title was
           // passed in.
           VideoPlayerController controller = getActiveController();
            if (controller != null) {
                // 从 controller 获取 MediaItemData
                ActionParams itemData = null;
                DataCursor cs = controller.cursor;
                if (cs != null) {
                    int idx = controller.currentIndex;
                    if (idx >= 0 && idx < cs.getCount()) {
                        itemData = LogHolder.getItemData(cs, idx);
                    }
                }
                
                if (itemData == null) {
                    LOG.info("MediaItemData is null, skipping thumbnail load");
                } else {
                    // 从 AdConfig 获取 videoThumbnailActionProvider
                    ThumbnailLoader provider = PlayerConfig.components.thumbnailLoader;
                    if (provider == null) {
                        LOG.info("videoThumbnailActionProvider is null, skipping thumbnail load");
                    } else {
                        // 使用 videoThumbnailActionProvider 加载缩略图
                        provider.loadThumbnail(getContext(), itemData, thumbnailView);
                    }
                }
            }
        }

        updateNavButtons();
        LOG.info("VideoPlayerBarView.updatePlayInfo completed");
    }

    /**
     * Integer division drops partial seconds, and hours appear only when non-zero. Example:
     * 3725000 ms is 3725 s, which is 1 h 2 min 5 s and shows as "01:02:05", while 65000 ms shows
     * as "01:05" and 999 ms as "00:00".
     */
    public static String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * 显示播放条
     */
    public final void show() {
        LOG.info("VideoPlayerBarView.show() called, current visibility=" + getVisibility());
        // The first show makes the bar visible, refreshes it, forces a layout pass and starts the
        // updater. A repeat call only refreshes the bar and restarts the updater.
        if (getVisibility() != VISIBLE) {
            LOG.info("VideoPlayerBarView setting visibility to VISIBLE");
            setVisibility(VISIBLE);
            refreshInfo();
            
            // 确保布局正确：请求重新测量和布局
            post(new Runnable() {
                @Override
                public void run() {
                    ViewParent parent = getParent();
                    
                    // 确保父容器正确
                    if (parent instanceof ViewGroup) {
                        ViewGroup parentViewGroup = (ViewGroup) parent;
                        LOG.info("VideoPlayerBarView parent: " + parentViewGroup.getClass().getSimpleName() + 
                            ", parentHeight=" + parentViewGroup.getHeight() + ", parentMeasuredHeight=" + parentViewGroup.getMeasuredHeight());
                        
                        // 如果父容器高度为0，强制重新布局
                        if (parentViewGroup.getHeight() == 0) {
                            LOG.info("VideoPlayerBarView: Parent height is 0, requesting parent layout");
                            parentViewGroup.requestLayout();
                        }
                    }
                    
                    // 强制重新测量和布局
                    int width = (parent instanceof View) ? ((View) parent).getWidth() : 0;
                    int widthMeasureSpec = width > 0 ? 
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : 
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    
                    VideoPlayerBarView.this.measure(widthMeasureSpec, heightMeasureSpec);
                    VideoPlayerBarView.this.requestLayout();
                    LOG.info("VideoPlayerBarView.show() after layout, visibility=" + VideoPlayerBarView.this.getVisibility() + 
                        ", height=" + VideoPlayerBarView.this.getHeight() + ", measuredHeight=" + VideoPlayerBarView.this.getMeasuredHeight() +
                        ", width=" + VideoPlayerBarView.this.getWidth());
                    
                    // 如果高度仍为0，检查是否需要设置最小高度
                    if (VideoPlayerBarView.this.getHeight() == 0) {
                        int measuredHeight = VideoPlayerBarView.this.getMeasuredHeight();
                        if (measuredHeight > 0) {
                            LOG.info("VideoPlayerBarView: Height is 0 but measuredHeight is " + measuredHeight + ", setting minHeight");
                            VideoPlayerBarView.this.setMinimumHeight(measuredHeight);
                            VideoPlayerBarView.this.requestLayout();
                        } else {
                            // 如果测量高度也是0，使用默认高度（58dp）作为后备方案
                            LOG.info("VideoPlayerBarView: Both height and measuredHeight are 0, using default 58dp");
                            // Converts 58dp to pixels; for example, at density 3.0 this gives 174
                            // px.
                            int defaultHeight = (int) (58 * getContext().getResources().getDisplayMetrics().density);
                            VideoPlayerBarView.this.setMinimumHeight(defaultHeight);
                            VideoPlayerBarView.this.requestLayout();
                        }
                    }
                }
            });

            // 开始更新播放进度
            if (handler != null && updateRunnable != null){
                // Here the runnable is posted without removing earlier posts first, unlike in the
                // already-visible branch below.
                handler.post(updateRunnable);
            }
        }else {
            LOG.info("VideoPlayerBarView already visible, refreshing view");
            refreshInfo();
            VideoPlayerController controller = getActiveController();
            // Removing before posting keeps this call from adding a second pending copy. The
            // updater is restarted only when a ready controller exists.
            if (handler != null && updateRunnable != null && controller != null && controller.ready) {
                handler.removeCallbacks(updateRunnable);
                handler.post(updateRunnable);
            }
        }
    }

    /**
     * 隐藏播放条
     */
    public final void hide() {
        // GONE removes the bar from layout. Removing the pending runnable stops further progress
        // ticks while the bar is hidden.
        setVisibility(GONE);
        // 停止播放进度更新
        if (handler != null && updateRunnable != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }

    /**
     * 更新按钮启用/禁用状态（考虑播放顺序设置）
     */
    public final void updateNavButtons() {
        // If either button is missing, neither one is touched.
        if (previousButton == null || nextButton == null) return;
        
        VideoPlayerController controller = getActiveController();
        // With no player, both buttons are disabled.
        if (controller == null) {
            setButtonEnabled(previousButton, false);
            setButtonEnabled(nextButton, false);
            return;
        }
        
        // 优先使用播放顺序设置来判断是否可以切换
        PlaylistOrder order = controller.playlistOrder;
        // When the controller has a playlist order, it decides whether there is a previous or next
        // item, taking precedence over cursor bounds.
        if (order != null) {
            // 使用播放顺序设置判断
            boolean hasPrev = order.hasPrevious();
            boolean hasNext = order.hasNext();
            setButtonEnabled(previousButton, hasPrev);
            setButtonEnabled(nextButton, hasNext);
        } else {
            // 退化为按游标边界判断
            DataCursor cs = controller.cursor;
            int idx = controller.currentIndex;
            // The fallback uses cursor bounds. Example: with 5 rows and index 4, prev is enabled
            // and next is disabled. An empty cursor, or a null one, disables both.
            boolean hasPrev = cs != null && idx > 0;
            boolean hasNext = cs != null && idx < cs.getCount() - 1;
            setButtonEnabled(previousButton, hasPrev);
            setButtonEnabled(nextButton, hasNext);
        }
    }

    /**
     * Disabled buttons are dimmed to half alpha as well as made non-interactive; a null button is
     * ignored.
     */
    public static void setButtonEnabled(ImageView button, boolean enabled) {
        if (button == null) return;
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 停止播放进度更新
        if (handler != null && updateRunnable != null) {
            
            // Drops any pending progress tick so it does not run for a view that is no longer
            // attached.
            handler.removeCallbacks(updateRunnable);
        }
    }

}
