/*
 * A bookmark panel that sits on top of the video and mirrors playback state: the play/pause icon,
 * the current and total time, and a seek bar. The host pushes in the duration, position, bookmarks
 * and A-B loop bounds. setBookmarks sorts the list and stores it in the adapter. refreshSeekBars
 * then hands that list, the duration and the loop bounds to both seek bars. Only one bar is shown
 * and moved at a time, chosen by the same loop test in updateSeekBarVisibility and
 * getCurrentSeekBar. show attaches the view to the activity's content frame, lays it out for the
 * current orientation and slides it in; dismiss slides it out and resets the player controller's
 * sheet state.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import common.Logger2;

import model.Bookmark;

import pdownloader.social.media.saver.video.downloader.R;

import app.player.FullScreenVideoController;
import app.player.ItemTimeComparator;
import app.player.ProgressCallbackAdapter;

import playback.LogHolder;

import app.player.ui2.DeleteBookmarkClickListener;
import app.player.ui2.PlaybackClickListener;
import app.player.ui2.RenameBookmarkClickListener;

import ui.subtitle.SubtitleSheetViewManager;

import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the sheet contract so a sheet manager can show, hide, resume and dismiss it like the
 * subtitle sheet. The view fields below are public and the constructor does not set them, so the
 * code that builds the sheet must assign them before show or any setter is used.
 */
public final class BookmarkSheetView extends FrameLayout implements SubtitleSheetViewManager.Sheet {
    public static final int ZERO;

    static {
        ZERO = 0;
        String tag = Logger2.TAG;
    }

    public Context context;
    public View rootView;
    /**
     * dismiss casts this to ProgressCallbackAdapter to reach the player controller, so any other
     * implementation fails that cast.
     */
    public BookmarkSheetCallback bookmarkSheetCallback;

    /**
     * Called from dismiss after the sheet has been set to GONE.
     */
    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;

    // 底部面板和书签列表控件引用
    public View panelView;
    public RecyclerView bookmarkList;
    /**
     * Its bookmarks list is the single store of bookmarks; both seek bars are given that same
     * list.
     */
    public BookmarkAdapter bookmarkAdapter;

    // 视频状态控件引用
    public ImageView playPauseButton;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public View headerView;

    public BookmarkSeekBar bookmarkSeekBar;
    /**
     * Milliseconds, as are totalDuration, loopStart and loopEnd; they are converted to seconds
     * only for the time labels.
     */
    public long currentPosition;
    public long totalDuration;

    public AbLoopSeekBar abLoopSeekBar;
    /**
     * A loop counts as set only when both bounds are zero or more; a negative value in either one
     * means no loop.
     */
    public long loopStart;
    public long loopEnd;

    /**
     * Portrait gives a full-width bottom panel with a fixed-height list, a visible header and a
     * height clamped after layout. Landscape gives a 400dp side panel at the end edge whose list
     * fills the remaining height, with the header hidden. The casts assume the panel sits in a
     * RelativeLayout and the list in a LinearLayout.
     */
    public void updateLayoutForOrientation() {
        if (panelView == null || getContext() == null) return;

        Context context = getContext();
        int orientation = AndroidUtil.getScreenOrientation(context);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                RelativeLayout.LayoutParams params = androidx.fragment.app.o_2.a(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
                panelView.setLayoutParams(params);

                // Adjust bookmark list height for bottom panel
                LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) bookmarkList.getLayoutParams();
                // Weight 0 stops the list from sharing leftover space, so in portrait its height
                // is a fixed 200dp.
                listParams.height = DensityUtils.dpToPx(200);
                listParams.weight = 0;
                bookmarkList.setLayoutParams(listParams);

                // Apply Subtitle-like semi-transparent background
                panelView.setBackgroundResource(R.drawable.bg_subtitle_bottom_sheet);
                Drawable bg = panelView.getBackground();
                if (bg != null) {
                    // mutate gives this view its own drawable state, so the alpha change does not
                    // leak to other users of the same resource.
                    bg = bg.mutate();
                    // 80% opacity
                    bg.setAlpha(204);
                    panelView.setBackground(bg);
                }

                // Show header in portrait
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);

                    // Posted so it runs after layout; before that, getHeight returns 0.
                    headerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (headerView != null && bookmarkSeekBar != null) {
                                int headerHeight = headerView.getHeight();
                                int bookmarkSeekHeight = bookmarkSeekBar.getMeasuredHeight();

                                // If either view is still unmeasured, the margins are left
                                // unchanged and nothing retries.
                                if (headerHeight > 0 && bookmarkSeekHeight > 0) {
                                    // The cast to this FrameLayout's LayoutParams requires both
                                    // bars to be direct children of a FrameLayout. Example: header
                                    // 120px and bar 30px give a top margin of 120 - 10 = 110, so
                                    // the bar's top third overlaps the header's bottom edge.
                                    int targetTop = headerHeight - (bookmarkSeekHeight / 3);
                                    ((LayoutParams) bookmarkSeekBar.getLayoutParams()).topMargin = targetTop;

                                    if (abLoopSeekBar != null) {
                                        ((LayoutParams) abLoopSeekBar.getLayoutParams()).topMargin = targetTop;
                                    }

                                    bookmarkSeekBar.requestLayout();

                                    if (abLoopSeekBar != null) {
                                        abLoopSeekBar.requestLayout();
                                    }
                                }
                            }
                        }
                    });
                }

                // Add bottom padding for bottom sheet mode
                int rightPadding = DensityUtils.dpToPx(16);
                int navBarHeight = AndroidUtil.getNavigationBarHeight(context);
                // Example at density 3 with a 126px navigation bar: 48 + 126 = 174px, which keeps
                // the last rows above the navigation bar.
                int bottomPadding = rightPadding + navBarHeight;
                panelView.setPadding(panelView.getPaddingLeft(), panelView.getPaddingTop(), panelView.getPaddingRight(), bottomPadding);

                // Clamp the panel height between a minimum and a maximum
                panelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the listener runs once; the setLayoutParams calls below
                        // would otherwise start another layout pass and call it again.
                        panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        if (panelView == null || getContext() == null) return;

                        int maxHeightPx = DensityUtils.dpToPx(500);
                        // 也加上最小高度的限制
                        int minHeightPx = DensityUtils.dpToPx(240);
                        ViewGroup.LayoutParams lp = panelView.getLayoutParams();
                        // Only a wrap-content height is clamped. Example at density 2: the bounds
                        // are 480px and 1000px, so a measured 1200px becomes 1000px, 300px becomes
                        // 480px and 700px stays.
                        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            int currentHeight = panelView.getHeight();
                            if (currentHeight > maxHeightPx) {
                                lp.height = maxHeightPx;

                                panelView.setLayoutParams(lp);
                            } else if (currentHeight < minHeightPx) {
                                // 内容太少时设置最小高度
                                lp.height = minHeightPx;
                                panelView.setLayoutParams(lp);
                            }
                        }
                    }
                });
        } else {
            // A fixed 400dp wide, full-height panel pinned to the end edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(400), RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            panelView.setLayoutParams(params);

            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) bookmarkList.getLayoutParams();
            // Zero height with weight 1 lets the list take all vertical space the other panel
            // children leave.
            listParams.height = 0;
            listParams.weight = 1;
            bookmarkList.setLayoutParams(listParams);

            // Restore semi-transparent black background
            panelView.setBackgroundColor(Color.parseColor("#CC000000"));

            // Hide header in landscape
            if (headerView != null) {
                headerView.setVisibility(GONE);
            }

            // Reset padding for side panel
            panelView.setPadding(panelView.getPaddingLeft(), panelView.getPaddingTop(), panelView.getPaddingRight(), DensityUtils.dpToPx(24));
        }
    }
    /**
     * Both branches read bookmarkAdapter without a check, so the adapter must exist before any
     * duration or bookmark update. The loop bounds are written directly to the bar's fields, which
     * is why invalidate follows to redraw it.
     */
    public void refreshSeekBars() {
        if (bookmarkSeekBar != null) {
            bookmarkSeekBar.setTotalDuration(totalDuration);
            bookmarkSeekBar.setBookmarks(bookmarkAdapter.bookmarks);
        }
        if (abLoopSeekBar != null) {
            abLoopSeekBar.setTotalMillis(totalDuration);
            abLoopSeekBar.startMillis = loopStart;
            abLoopSeekBar.endMillis = loopEnd;
            abLoopSeekBar.invalidate();
            abLoopSeekBar.setBookmarks(bookmarkAdapter.bookmarks);
        }
    }

    /**
     * Uses the same condition as getCurrentSeekBar, so the visible bar is always the one receiving
     * progress; bookmarkSeekBar is used without a null check here.
     */
    public void updateSeekBarVisibility() {
        if (loopStart >= 0 && loopEnd >= 0 && abLoopSeekBar != null) {
            bookmarkSeekBar.setVisibility(GONE);
            abLoopSeekBar.setVisibility(VISIBLE);
        } else {
            bookmarkSeekBar.setVisibility(VISIBLE);
            if (abLoopSeekBar != null) {
                abLoopSeekBar.setVisibility(GONE);
            }
        }
    }

    /**
     * An inner class, so each adapter is tied to the sheet that created it.
     */
    public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

        /**
         * setBookmarks refills this instance in place rather than replacing it.
         */
        public final ArrayList<Bookmark> bookmarks = new ArrayList<>();

        /** The sheet this adapter belongs to (the row listeners reach its callback through it). */
        public final BookmarkSheetView sheet = BookmarkSheetView.this;

        @NonNull
        @Override
        public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = m_2.a(parent, R.layout.th_list_item_bookmark, parent, false);
            return new BookmarkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
            Bookmark bookmark = bookmarks.get(position);
            holder.nameView.setText(bookmark.name);
            int zero = BookmarkSheetView.ZERO;
            // Example: markPosition 3,725,000 ms gives 3725 s, 62 min, 1 h, 2 min, 5 s, shown as
            // "01:02:05"; 125,000 ms has no hours and shows "02:05".
            long totalSeconds = bookmark.markPosition / 1000L;
            long totalMinutes = totalSeconds / 60L;
            long hours = totalMinutes / 60L;
            long seconds = totalSeconds % 60L;
            long minutes = totalMinutes % 60L;
            holder.timeView.setText(hours > 0L
                    ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                    : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
            // New listeners are built on each bind, so a recycled row always acts on the bookmark
            // it currently shows.
            holder.renameButton.setOnClickListener(new RenameBookmarkClickListener(holder, bookmark));
            holder.clearButton.setOnClickListener(new DeleteBookmarkClickListener(holder, bookmark));
            holder.itemView.setOnClickListener(new PlaybackClickListener(holder, bookmark));
        }

        @Override
        public int getItemCount() {
            return bookmarks.size();
        }

        public final class BookmarkViewHolder extends RecyclerView.ViewHolder {

            /**
             * Row listeners get only the holder, and this field leads from it back to the adapter
             * and then the sheet.
             */
            public final BookmarkAdapter adapter = BookmarkAdapter.this;

            public final TextView nameView;

            public final TextView timeView;

            public final ImageView renameButton;

            public final ImageView clearButton;

            /**
             * The four ids must exist in th_list_item_bookmark, or the fields are null and binding
             * fails.
             */
            public BookmarkViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_bookmark_name);
                timeView = itemView.findViewById(R.id.tv_bookmark_time);
                renameButton = itemView.findViewById(R.id.iv_rename);
                clearButton = itemView.findViewById(R.id.iv_clear);
            }
        }
    }

    /**
     * Only the context is stored; views, adapter and callbacks are assigned afterwards from
     * outside.
     */
    public BookmarkSheetView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * While playing, the button shows the pause icon; otherwise it shows the play icon.
     */
    public void setPlaying(boolean playing) {
        if (playPauseButton != null) {
            if (playing) {
                playPauseButton.setImageResource(R.drawable.ic_movie_pause);
            } else {
                playPauseButton.setImageResource(R.drawable.ic_movie_play);
            }
        }
    }

    /**
     * The seek bars are refreshed first so they have the new scale before progress is set.
     * Progress is only set for a positive duration, so an unknown or zero length never reaches
     * calculateProgress, and the total label shows "--:--" instead.
     */
    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
        refreshSeekBars();
        if (totalDuration > 0) {
            int progress = LogHolder.calculateProgress(currentPosition, totalDuration);
            AppCompatSeekBar seekBar = getCurrentSeekBar();
            if (seekBar != null) {
                seekBar.setProgress(progress);
            }
        }
        if (totalTimeView != null) {
            totalTimeView.setText(totalDuration > 0 ? StringUtils.formatClock(LogHolder.toSeconds(totalDuration)) : "--:--");
        }
        updateSeekBarVisibility();
    }

    /**
     * The time label updates on every call, but the bar moves only once a positive duration is
     * known.
     */
    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
        if (totalDuration > 0) {
            int progress = LogHolder.calculateProgress(currentPosition, totalDuration);
            AppCompatSeekBar seekBar = getCurrentSeekBar();
            if (seekBar != null) {
                seekBar.setProgress(progress);
            }
        }
        if (currentTimeView != null) {
            currentTimeView.setText(StringUtils.formatClock(LogHolder.toSeconds(currentPosition)));
        }
    }

    /**
     * Does nothing unless the context is an Activity. The getParent check adds the view to the
     * content frame only once, since adding a view that already has a parent throws. Later calls
     * reuse it, because dismiss leaves it attached. Layout runs before the view becomes visible,
     * so the first frame already has the right shape.
     */
    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            ViewGroup decorView = activity.getWindow().findViewById(android.R.id.content);
            if (decorView != null) {
                if (getParent() == null) {
                    decorView.addView(this);
                }
                updateLayoutForOrientation();
                setVisibility(VISIBLE);
                Logger2 logger = LogHolder.logger;

                final Context context = getContext();
                final int orientation = AndroidUtil.getScreenOrientation(context);

                final Animation animation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    animation = AnimationUtils.loadAnimation(this.context, com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
                } else {
                    animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_left);
                }
                // Clears any slide still running from an earlier show or dismiss before the new
                // one starts.
                rootView.clearAnimation();
                if (animation != null) {
                    rootView.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Unlike dismiss, hide plays no animation, notifies nobody and leaves the controller's sheet
     * state untouched; resume undoes it.
     */
    @Override
    public void hide() {
        setVisibility(GONE);

    }

    @Override
    public void resume() {
        setVisibility(VISIBLE);
    }

    /**
     * Slides out in the direction matching show (down in portrait, right in landscape). It then
     * notifies the dismiss listener and tells the player controller the sheet is gone, showing the
     * controls again if they were hidden. The view stays attached to the content frame.
     */
    @Override
    public void dismiss() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Logger2 logger = LogHolder.logger;
        final int orientation = AndroidUtil.getScreenOrientation(context);

        Animation animation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down);
        } else {
            animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_right);
        }
        rootView.clearAnimation();
        if (animation != null) {
            rootView.startAnimation(animation);
        }
        setVisibility(GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        if (bookmarkSheetCallback != null) {
            FullScreenVideoController videoController = ((ProgressCallbackAdapter) bookmarkSheetCallback).playerUiController;
            videoController.bookmarkSheetShown = false;
            if (videoController.bookmarkSheet != null) {
                videoController.bookmarkSheet = null;
            }

            // 控制栏未显示时恢复显示
            if (!videoController.controlsVisible) {
                videoController.showControls();
            }
        }
    }

    /**
     * Returning true keeps taps on the sheet from reaching the player views underneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consume all touch events
        return true;
    }

    public void setBookmarkSheetCallback(BookmarkSheetCallback bookmarkSheetCallback) {
        this.bookmarkSheetCallback = bookmarkSheetCallback;
    }

    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback listener) {
        this.dismissListener = listener;
    }

    /**
     * The input is copied, so the caller's list is never sorted in place; null gives an empty
     * list. The adapter's list is refilled in place, then every row and both seek bars are
     * refreshed.
     */
    public void setBookmarks(List<Bookmark> bookmarks) {
        ArrayList<Bookmark> dataList = new ArrayList<>();
        if (bookmarks != null) {
            dataList.addAll(bookmarks);
            dataList.sort(new ItemTimeComparator(1));
        }

        ArrayList<Bookmark> bookmarkList = bookmarkAdapter.bookmarks;
        bookmarkList.clear();
        bookmarkList.addAll(dataList);
        bookmarkAdapter.notifyDataSetChanged();
        refreshSeekBars();
    }
    /**
     * Example: loopStart 5000 and loopEnd 9000 with a loop bar present return the loop bar;
     * loopStart -1 returns the bookmark bar.
     */
    private AppCompatSeekBar getCurrentSeekBar() {
        if (loopStart >= 0 && loopEnd >= 0 && abLoopSeekBar != null) {
            return abLoopSeekBar;
        }
        return bookmarkSeekBar;
    }

    /**
     * Declares no methods; dismiss relies on the object being a ProgressCallbackAdapter.
     */
    public interface BookmarkSheetCallback {
    }
}
