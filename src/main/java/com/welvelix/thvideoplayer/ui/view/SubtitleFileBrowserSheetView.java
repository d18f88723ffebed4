/*
 * Shows a sheet for browsing local folders and picking a subtitle file, laid over the activity's
 * content root. In portrait it is aligned to the bottom and shows its dim view. In landscape it is
 * a fixed-width panel at the end edge. Folder listings are loaded off the main thread through
 * subtitleController.repository on ExecutorHolder.executor, and the results come back through a
 * ResultCallback2 bound to this view. A file click passes the path to the top subtitle sheet and
 * the player's SubtitleController, then dismisses. dismiss keeps the view attached and leaves
 * hiding to the shared slideOut listener, so show re-adds the view only when it has no parent.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.adjust.sdk.u0_2;
import com.applovin.impl.mediation.d0_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import subtitle2.SubtitleController;
import subtitle2.SubtitleManager;

import app.ui.tasks.FragmentActionTask;

import common.ExecutorHolder;
import common.Logger2;

import app.player.ActivityVideoPlayManager.PlaybackListener;
import app.player.FileBrowserCallback;
import app.player.PlayerCallbackAdapter2;

import app.adapter.SubtitleFileAdapter;

import app.player.ui2.PlayerHeightLayoutListener;
import app.player.ui2.SubtitleSheetView;
import app.player.ui2.ResultCallback2;

import app.tracking.EventTracker;

import app.util.DensityUtils;

import model.FileEntry;

import ui.subtitle.SubtitleSheetViewManager;

import java.io.File;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

import logging.LogHolder;

public final class SubtitleFileBrowserSheetView extends FrameLayout implements SubtitleSheetViewManager.Sheet {
    public static final Logger2 logger = new Logger2("SubtitleFileBrowserSheetView");
    /**
     * Shown in portrait and hidden in landscape by updateLayout.
     */
    public View dimView;
    /** The inflated sheet layout and its drag handle. */
    public View rootView;
    public View dragHandle;
    
    public View sheetContainer;
    public View sheetContent;
    public TextView titleText;
    
    public BottomSheetTitleBar titleBar;
    public LinearLayout headerLayout;
    
    public LinearLayout contentLayout;
    
    public LinearLayout footerLayout;
    
    public ViewGroup loadingContainer;
    
    public ViewGroup listContainer;
    public ThinkRecyclerView fileList;
    public ViewGroup emptyContainer;
    
    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;
    public FileBrowserSheetCallback callback;
    public SubtitleFileAdapter fileAdapter;
    public SubtitleController subtitleController;
    public FragmentActivity activity;
    /**
     * Path of the chosen subtitle file. markSelectedFile flags entries with an equal path and
     * resets it to null when no entry matches.
     */
    public String selectedFilePath;
    /**
     * Set only after browseDirectory has checked that the path exists and is a directory.
     */
    public File currentDirectory;
    /**
     * One listener reused by every dismiss. dismiss sets its hideAtEnd flag and show clears it, so
     * the flag is true only between a dismiss and the next show.
     */
    private final SubtitleSheetViewManager.SlideOutListener slideOut = new SubtitleSheetViewManager.SlideOutListener(this);
    
    /**
     * Any callback given to this sheet must be a FileBrowserCallback, because handleItemClick
     * casts it to that type when a file is clicked.
     */
    public interface FileBrowserSheetCallback {
    }
    
    public SubtitleFileBrowserSheetView(Context context) {
        super(context);
    }
    
    public void setFileBrowserSheetCallback(FileBrowserSheetCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }
    
    public void setSubtitleController(SubtitleController subtitleController) {
        this.subtitleController = subtitleController;
    }
    
    @Override
    public final void resume() {
        this.setVisibility(VISIBLE);
    }
    
    public final void updateLayout() {
        // Returns before the layout is inflated, when sheetContainer is still null.
        if (sheetContainer == null || getContext() == null) {
            return;
        }
        
        // The orientation is read fresh on each call, so calling this after a rotation switches
        // between the two layouts.
        int orientation = getContext().getResources().getConfiguration().orientation;
        
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏模式：底部弹出
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The RelativeLayout rules take effect only when sheetContainer's parent is a
            // RelativeLayout.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sheetContainer.setLayoutParams(params);
            
            // 竖屏模式：设置底部圆角背景
            sheetContainer.setBackgroundResource(R.drawable.bg_subtitle_bottom_sheet);
            
            // 显示灰色遮罩层
            if (dimView != null) {
                dimView.setVisibility(VISIBLE);
                // The task is posted, so it runs on a later main-thread turn, after this layout
                // change.
                dimView.post(new FragmentActionTask(this, 5));
            }
            
            // 设置底部 padding
            sheetContainer.setPadding(
                    sheetContainer.getPaddingLeft(),
                    sheetContainer.getPaddingTop(),
                    sheetContainer.getPaddingRight(),
                    DensityUtils.toPx(56.0f)
            );
            
            // 添加全局布局监听器，让内容自适应高度
            sheetContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new PlayerHeightLayoutListener(this)
            );
        } else {
            // 横屏模式：从右侧滑出，固定宽度
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtils.toPx(400.0f),
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            sheetContainer.setLayoutParams(params);
            
            // 横屏模式：设置右侧半透明黑色背景
            sheetContainer.setBackgroundColor(Color.parseColor("#CC000000"));
            
            // 隐藏灰色遮罩层（横屏模式不显示）
            if (dimView != null) {
                dimView.setVisibility(GONE);
            }
            
            sheetContainer.setPadding(
                    sheetContainer.getPaddingLeft(),
                    sheetContainer.getPaddingTop(),
                    sheetContainer.getPaddingRight(),
                    DensityUtils.toPx(24.0f)
            );
        }
    }
    
    public final void loadSubtitles() {
        
        // With no controller nothing is loaded, and the loading state is not shown either.
        if (subtitleController == null) {
            return;
        }
        
        showLoading();
        
        ResultCallback2 resultCallback = new ResultCallback2(this);
        SubtitleManager manager = subtitleController.repository;
        // The repository and a new callback bound to this view are handed to a task on the shared
        // executor. The listing arrives later through ResultCallback2, not as a return value.
        ExecutorHolder.executor.execute(new u0_2(1, manager, resultCallback));
    }
    
    public final void markSelectedFile(List<FileEntry> fileEntries) {
        // A null list returns early and keeps the current selection.
        if (fileEntries == null) {
            return;
        }
        
        boolean foundSelected = false;
        // When nothing is selected, the entries' flags are left exactly as they came in. For
        // example, with "/a/b.srt" selected and a list holding only "/a/c.srt", that entry is
        // unflagged and the selection is then cleared.
        if (selectedFilePath != null) {
            for (FileEntry entry : fileEntries) {
                if (selectedFilePath.equals(entry.path)) {
                    entry.selected = true;
                    foundSelected = true;
                } else {
                    entry.selected = false;
                }
            }
        }
        
        // The selected file is not in this listing, so the selection is forgotten in both the
        // field and the adapter, keeping them in step.
        if (!foundSelected && selectedFilePath != null) {
            selectedFilePath = null;
            if (fileAdapter != null) {
                fileAdapter.setSelectedPath(null);
            }
        }
    }
    
    private void setSelectedFile(String filePath) {
        this.selectedFilePath = filePath;
        // The adapter may not exist yet. The field still holds the path for markSelectedFile.
        if (fileAdapter != null) {
            fileAdapter.setSelectedPath(filePath);
        }
    }
    
    /**
     * Hides the recommended files (subtitles named like the video) when the video has no usable
     * name to search them by.
     */
    public final void hideRecommendedFiles() {
        // Only the content and loading areas are hidden here. listContainer and emptyContainer
        // keep their visibility.
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
        }
        if (loadingContainer != null) {
            loadingContainer.setVisibility(GONE);
        }
    }

    public final void showLoading() {
        // Swaps the list for the loading indicator. emptyContainer is not touched here.
        if (loadingContainer != null) {
            loadingContainer.setVisibility(VISIBLE);
        }
        if (listContainer != null) {
            listContainer.setVisibility(GONE);
        }
    }
    
    @Override
    public final void hide() {
        this.setVisibility(GONE);
    }
    
    @Override
    public final void dismiss() {
        if (getContext() == null) {
            return;
        }
        
        Logger2 sharedLogger = LogHolder.logger;
        
        // Stops any show animation still running, so the slide-out starts without the two
        // overlapping.
        sheetContent.clearAnimation();
        
        Animation slideAnimation;
        // The exit animation mirrors show: down in portrait, right in landscape. It is loaded with
        // the activity field, which must be set before this call.
        int orientation = getContext().getResources().getConfiguration().orientation;
        
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        } else {
            slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_right);
        }
        
        if (slideAnimation != null) {
            // The flag is set before the listener is attached and the slide starts.
            slideOut.hideAtEnd = true;
            slideAnimation.setAnimationListener(slideOut);
            sheetContent.startAnimation(slideAnimation);
        } else {
            // Hidden once the slide ends but still attached to the content root, so a later show()
            // skips re-adding it.
            this.setVisibility(GONE);
        }
        
        // The listener is told at once, before the slide-out animation ends.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
    
    @Override
    public final void show() {
        // Only an Activity context has a window with a content root to attach to.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // Clears any pending hide from an earlier dismiss.
        slideOut.hideAtEnd = false;
        
        ViewGroup rootView = ((Activity)getContext()).getWindow().findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }
        // dismiss leaves the view attached, and adding a view that already has a parent would
        // throw IllegalStateException.
        if (this.getParent() == null) {
            rootView.addView(this);
        }
        // The layout is updated before the view becomes visible, so the orientation-specific
        // params are in place for the first frame.
        updateLayout();
        this.setVisibility(VISIBLE);
        Logger2 sharedLogger = LogHolder.logger;
        Animation slideAnimation;
        int orientation = getContext().getResources().getConfiguration().orientation;
        
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            slideAnimation = AnimationUtils.loadAnimation(activity,
                    com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
        } else {
            slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_left);
        }
        
        // Cancels any running animation, such as a slide-out, before the slide-in starts.
        sheetContent.clearAnimation();
        if (slideAnimation != null) {
            sheetContent.startAnimation(slideAnimation);
        }
    }
    
    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback listener) {
        this.dismissListener = listener;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 只消费事件，防止穿透到下层视图
        return true;
    }
    
    public final void browseDirectory(File directory) {
        // An invalid path is logged and ignored. The current listing and currentDirectory stay as
        // they were.
        if (!directory.exists() || !directory.isDirectory()) {
            logger.d("Invalid directory: " + directory, null);
            return;
        }
        
        // Recorded before loading starts, so it already names the folder whose listing is being
        // fetched.
        currentDirectory = directory;
        
        showLoading();
        
        if (subtitleController != null) {
            ResultCallback2 resultCallback = new ResultCallback2(this);
            SubtitleManager manager = subtitleController.repository;
            // The task gets the repository, the folder and the callback. The listing comes back
            // through ResultCallback2.
            ExecutorHolder.executor.execute(new d0_2(manager, directory, resultCallback, 1));
        } else {
            // Without a controller only the loading view is hidden. listContainer, hidden by
            // showLoading, is not shown again here.
            if (loadingContainer != null) {
                loadingContainer.setVisibility(GONE);
            }
        }
    }
    
    public static void handleItemClick(SubtitleFileBrowserSheetView sheetView, FileEntry entry) {
        // A folder opens in place. A file is selected and applied, and then the sheet closes.
        if (entry.directory) {
            sheetView.browseDirectory(new File(entry.path));
        } else {
            sheetView.setSelectedFile(entry.path);
            
            FileBrowserSheetCallback callback = sheetView.callback;
            if (callback != null) {
                String path = entry.path;
                // This is the cast that requires the callback to be a FileBrowserCallback.
                PlayerCallbackAdapter2 callbackAdapter = ((FileBrowserCallback) callback).callbackAdapter;
                // getActivity returns null once the fragment is detached. The subtitle is then not
                // applied, but the sheet still dismisses.
                FragmentActivity activity = callbackAdapter.controller.fragment.getActivity();
                if (activity != null) {
                    SubtitleSheetView subtitleView = SubtitleSheetViewManager.getInstance(activity).findTopSubtitleSheet();
                    if (subtitleView != null) {
                        // The top subtitle sheet is updated first, then the player's controller
                        // applies the same path.
                        subtitleView.bindSubtitle(path, true);
                        PlaybackListener listener = callbackAdapter.controller.playbackListener;
                        if (listener != null) {
                            SubtitleController controller = listener.manager.subtitleController;
                            if (controller != null) {
                                controller.applySubtitle(path, null, null);
                                // The event is sent only when the player's SubtitleController
                                // exists and the subtitle was applied.
                                EventTracker.getInstance().sendEvent("select_local_subtitle_success", null);
                            }
                        }
                    }
                }
            }
            
            // Runs for every file click, even when the callback chain stopped early.
            sheetView.dismiss();
        }
    }
}
