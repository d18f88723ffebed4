/*
 * Shows subtitle search results in a sheet laid over the activity's content: first a loading view,
 * then a selectable list with a download button. It also helps choose where a downloaded subtitle
 * file is written. The online search sheet builds and wires this view and calls setLoading(true).
 * setSearchResults then refills the adapter's list, clears the selection and disables the download
 * button. show() and dismiss() attach the sheet to and detach it from the content frame with slide
 * animations chosen by orientation, and the dismiss listener is called once the sheet is gone.
 * resolveSubtitlePath prefers the video's own folder when a probe file can be created there, and
 * otherwise uses a subtitles folder under the public Downloads directory.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.ui.tasks.ViewOrientationTask;

import common.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

import app.player.ui2.ViewReadyListener;

import helpers.LogHolder;

import app.util.CollectionUtil;
import app.util.DensityUtils;

import ui.subtitle.SubtitleSheetViewManager;

import subtitle2.SubtitleController;
import subtitle.SubtitleSearchItem;
import app.subtitle.opensubtitle.OpenSubtitleController;
import app.adapter.SubtitleTrackAdapter;

public final class SubtitleSearchResultSheetView extends FrameLayout implements SubtitleSheetViewManager.Sheet {

    public static final Logger2 LOG = new Logger2("SubtitleSearchResultSheetView");
    public BottomSheetTitleBar titleBar;
    public ThinkRecyclerView resultList;
    public Button downloadButton;
    /**
     * setSearchResults reads and writes this adapter's items list and selectedPosition directly.
     */
    public SubtitleTrackAdapter resultAdapter;
    public View emptyView;
    public ViewGroup loadingView;
    /**
     * Root of the inflated layout. Animations run on it, so it must be set before show() or
     * dismiss().
     */
    public View sheetView;
    public View contentView;
    public View dragHandle;
    public Context context;

    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;
    /**
     * Video location. resolveSubtitlePath uses its parent folder as the first choice for the
     * subtitle file.
     */
    public Uri videoUri;
    public SubtitleController subtitleController;
    public OpenSubtitleController openSubtitleController;
    public SearchResultSheetCallback callback;

    /**
     * Marker interface with no methods, stored by setSearchResultSheetCallback.
     */
    public interface SearchResultSheetCallback {
    }

    public SubtitleSearchResultSheetView(Context context) {
        super(context);
    }

    /**
     * Same layouts as the search sheet: a bottom sheet in portrait (orientation 1) and a 400 dp
     * panel aligned to the end edge in landscape. This method does not keep the padding it sets.
     */
    public void updateLayoutForOrientation() {
        if (contentView == null || getContext() == null) return;

        final int horizontalInset =
                DensityUtils.dpToPx(56.0f);
        final boolean isPortrait =
                getContext().getResources().getConfiguration().orientation == 1;
        if (isPortrait) {
            final RelativeLayout.LayoutParams layoutParams =
                    androidx.fragment.app.o_2.a(-1, -2, 12);
            contentView.setLayoutParams(layoutParams);
            contentView.setBackgroundResource(R.drawable.bg_subtitle_bottom_sheet);
            if (dragHandle != null) {
                dragHandle.setVisibility(0);
                dragHandle.post(new io.bidmachine.i_2(this, 3));
            }
            contentView.setPadding(
                    contentView.getPaddingLeft(),
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight(),
                    horizontalInset);
            // In portrait, a ViewReadyListener is added to the content's layout observer after the
            // padding is set.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewReadyListener(this));
            return;
        }

        final int sidePadding =
                DensityUtils.dpToPx(24.0f);

        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        DensityUtils.dpToPx(400.0f),
                        -1);
        layoutParams.addRule(21);
        contentView.setLayoutParams(layoutParams);
        contentView.setBackgroundColor(Color.parseColor("#CC000000"));
        if (dragHandle != null) {
            dragHandle.setVisibility(8);
        }
        contentView.setPadding(
                contentView.getPaddingLeft(),
                contentView.getPaddingTop(),
                contentView.getPaddingRight(),
                sidePadding);
    }

    /**
     * Portrait only: clamps the measured content height to between 240 dp and 600 dp. A measured
     * 700 dp becomes 600 dp, 200 dp becomes 240 dp, and 400 dp is left alone.
     */
    public void adjustHeight() {
        if (contentView == null || getContext() == null) return;
        final boolean isPortrait =
                getContext().getResources().getConfiguration().orientation == 1;
        if (!isPortrait) {
            return;
        }

        final int maxHeight =
                DensityUtils.dpToPx(600.0f);

        final int minHeight = DensityUtils.dpToPx(240.0f);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params == null) {
            return;
        }

        int measured = contentView.getHeight();
        // Before the first layout the height is still 0, so nothing changes yet.
        if (measured <= 0) {
            return;
        }

        if (measured > maxHeight) {
            params.height = maxHeight;
            contentView.setLayoutParams(params);
        } else if (measured < minHeight) {
            params.height = minHeight;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * fileName must not be null. Forces an .srt name: Movie.en.vtt gives Movie.en.srt, Movie gives
     * Movie.srt, and Clip.SRT stays as is because the check ignores case.
     */
    public String resolveSubtitlePath(String fileName) {
        String resolvedName = fileName;
        if (!resolvedName.toLowerCase().endsWith(".srt")) {
            int lastDot = resolvedName.lastIndexOf('.');
            // A leading dot is not treated as an extension, so .hidden becomes .hidden.srt.
            if (lastDot > 0) {
                resolvedName = resolvedName.substring(0, lastDot) + ".srt";
            } else {
                resolvedName = resolvedName + ".srt";
            }
        }
        File videoDir = null;
        if (videoUri != null) {
            String videoPath = videoUri.getPath();
            if (!TextUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                File parent = videoFile.getParentFile();
                if (parent != null && parent.exists() && parent.exists()) {
                    // Probe whether the video's folder is writable
                    File testFile =
                            new File(parent, ".subtitle_write_test_" + System.currentTimeMillis());
                    try {
                        if (testFile.createNewFile()) {
                            if (!testFile.delete()) {
                                LOG.warn(
                                        "Failed to delete test file: "
                                                + testFile.getAbsolutePath(),
                                        null);
                            }
                            // The folder counts as writable once the probe was created, even if
                            // the probe could not be deleted.
                            videoDir = parent;
                            LOG.debug(
                                    "Using video directory for subtitle: "
                                            + videoDir.getAbsolutePath());
                        }
                    } catch (Exception ex) {
                        LOG.debug(
                                "Directory not writable: "
                                        + parent.getAbsolutePath()
                                        + ", error: "
                                        + ex.getMessage());
                    }
                }
            }
        }

        File targetDir = videoDir;
        if (targetDir == null) {
            targetDir = getPublicSubtitleDirectory();
            if (targetDir == null) {
                LOG.error("Failed to get public subtitle directory", null);
                // Null when neither the video folder nor the public subtitle folder can be used.
                return null;
            }
            LOG.debug(
                    "Video directory not available, using public subtitle directory: "
                            + targetDir.getAbsolutePath());
        }

        return new File(targetDir, resolvedName).getAbsolutePath();
    }

    /**
     * Returns Downloads/One Player Download/subtitles, or Downloads/subtitles if that app folder
     * cannot be created. Returns null without a context, when Downloads does not exist, or when
     * the subtitles folder cannot be made.
     */
    private File getPublicSubtitleDirectory() {
        if (context == null) {
            return null;
        }

        File publicDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File subtitleDir;
        if (publicDir != null && publicDir.exists()) {
            File downloadDir = new File(publicDir, "One Player Download");
            if (!downloadDir.exists() && !downloadDir.mkdirs()) {
                subtitleDir = new File(publicDir, "subtitles");
            } else {
                subtitleDir = new File(downloadDir, "subtitles");
            }
        } else {
            subtitleDir = null;
        }

        if (subtitleDir != null) {
            if (!subtitleDir.exists() && !subtitleDir.mkdirs()) {
                com.google.android.gms.internal.ads.e_2.b(subtitleDir,
                        new StringBuilder("Failed to create subtitle directory: "), LOG, null);
                return null;
            }
            return subtitleDir;
        }
        return null;
    }

    /**
     * Turning loading on shows only the spinner. Turning it off shows the list but leaves
     * emptyView as it is.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            if (loadingView != null) {
                loadingView.setVisibility(0);
            }

            if (resultList != null) {
                resultList.setVisibility(8);
            }

            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
        } else {
            if (loadingView != null) {
                loadingView.setVisibility(8);
            }

            if (resultList != null) {
                resultList.setVisibility(0);
            }
        }
    }

    public void setSubtitleController(SubtitleController controller) {
        subtitleController = controller;
    }

    public void setOpenSubtitleController(OpenSubtitleController controller) {
        openSubtitleController = controller;
    }

    public void setSearchResultSheetCallback(SearchResultSheetCallback callback) {
        this.callback = callback;
    }

    /**
     * A null list and an empty list are handled the same way: the download button is hidden and
     * the adapter ends up empty.
     */
    public void setSearchResults(List<SubtitleSearchItem> results) {
        if (downloadButton != null) {
            downloadButton.setVisibility(
                    CollectionUtil.isNullOrEmpty((List<?>) results) ? 8 : 0);
        }

        // Without an adapter, the rest is skipped, including hiding the loading view.
        if (resultAdapter != null) {
            // The adapter's own list is changed in place. The selection is then reset to -1 and
            // the whole list is refreshed.
            ArrayList<SubtitleSearchItem> items = resultAdapter.items;
            items.clear();
            if (!CollectionUtil.isNullOrEmpty((List<?>) results)) {
                items.addAll(results);
            }

            resultAdapter.selectedPosition = -1;
            resultAdapter.notifyDataSetChanged();

            if (loadingView != null) {
                loadingView.setVisibility(8);
            }

            if (resultList != null) {
                resultList.setVisibility(0);
            }

            // selectedPosition was just reset to -1, so selectedItem stays null here and the
            // button starts disabled.
            if (downloadButton != null) {
                if (resultAdapter != null) {
                    SubtitleSearchItem selectedItem = null;
                    ArrayList<SubtitleSearchItem> adapterItems = resultAdapter.items;
                    int selectedPosition = resultAdapter.selectedPosition;
                    if (selectedPosition >= 0 && selectedPosition < adapterItems.size()) {
                        selectedItem = (SubtitleSearchItem) adapterItems.get(resultAdapter.selectedPosition);
                    }

                    downloadButton.setEnabled(selectedItem != null);
                }
            }

            post(new com.google.android.material.timepicker.c_2(this, 4));
        }
    }

    public void setVideoPath(Uri path) {
        videoUri = path;
    }

    /**
     * Needs an Activity context. Removing the view first lets a repeated show() re-add it on top
     * of the content frame.
     */
    @Override
    public void show() {
        final ViewGroup content =
                (ViewGroup)
                        ((Activity) getContext())
                                .getWindow()
                                .findViewById(android.R.id.content);
        content.removeView(this);
        updateLayoutForOrientation();
        content.addView(this);
        post(new ViewOrientationTask(this, 1));

        Logger2 animLog = LogHolder.LOG;
        // The animations are loaded from the context field, which the search sheet sets before
        // calling showSheet.
        Animation slideUp =
                getContext().getResources().getConfiguration().orientation == 1
                        ? AnimationUtils.loadAnimation(context, com.ironsource.adqualitysdk.sdk.R.anim.slide_up)
                        : AnimationUtils.loadAnimation(context, R.anim.slide_left);

        sheetView.clearAnimation();
        if (slideUp != null) {
            sheetView.startAnimation(slideUp);
        }
    }

    /**
     * Hides the sheet without detaching it. resume() shows it again.
     */
    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void resume() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the search sheet, there is no keyboard or window state to undo here. Without a
     * context, nothing happens and the listener is not called.
     */
    @Override
    public void dismiss() {
        if (getContext() == null) {
            return;
        }

        Logger2 animLog = LogHolder.LOG;
        Animation slideDown =
                getContext().getResources().getConfiguration().orientation == 1
                        ? AnimationUtils.loadAnimation(context, R.anim.slide_down)
                        : AnimationUtils.loadAnimation(context, R.anim.slide_right);
        sheetView.clearAnimation();

        if (slideDown != null) {
            sheetView.startAnimation(slideDown);
            // Detaching and the dismiss callback wait for the slide-out to end. An already
            // detached view only calls the listener.
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getContext() == null) {
                        return;
                    }

                    if ((ViewGroup) getParent() == null) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }

                        return;
                    }

                    if (getContext() instanceof Activity) {
                        final Window window = ((Activity) getContext()).getWindow();
                        if (window != null) {
                            final ViewGroup content =
                                    (ViewGroup)
                                            window.findViewById(android.R.id.content);
                            if (content != null) {
                                if (getParent() != null) {
                                    content.removeView(SubtitleSearchResultSheetView.this);
                                }

                                if (dismissListener != null) {
                                    dismissListener.onDismiss();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return;
        }

        // If no animation was loaded, the view is detached at once and the listener is still
        // called.
        if ((ViewGroup) getParent() != null && getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            if (window != null) {
                ViewGroup content =
                        (ViewGroup) window.findViewById(android.R.id.content);
                if (content != null && getParent() != null) {
                    content.removeView(this);
                }
            }
        }

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Passes the listener straight to the view, with no wrapper.
     */
    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        super.setOnKeyListener(listener);
    }

    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback callback) {
        dismissListener = callback;
    }

    /**
     * Consumes every touch that reaches the sheet, so touches do not reach the views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
