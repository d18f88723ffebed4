/*
 * Provides the overlay sheet where the user types a subtitle search query and picks its language,
 * and passes the query to a newly built result sheet. The host fills in the view fields and the
 * callback. show() then attaches the view to the activity's content frame, lays it out for the
 * current orientation and slides it in. dismiss() slides it out, detaches it and calls the dismiss
 * listener. startOnlineSearch() reads the trimmed query, inflates and wires a
 * SubtitleSearchResultSheetView, shows it through SubtitleSheetViewManager and starts the search
 * on a new thread. In portrait, show() saves the window's soft input mode in savedSoftInputMode,
 * and dismiss() restores it.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.AnalyticsLogger;

import com.applovin.impl.sdk.m0_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import common.Logger2;

import app.player.FullScreenVideoController;
import app.player.ActivityVideoPlayManager;
import app.player.SubtitleSearchRunnable;
import app.player.EmptyPanelListener;
import app.player.OnlineSearchCallback;

import app.billing.DownloadLocationPicker;

import pdownloader.social.media.saver.video.downloader.R;

import app.player.ui2.KeyboardPaddingListener;
import app.player.ui2.PlayerKeyListener;
import app.player.ui2.PopupHeightAdjuster;
import app.player.ui2.DialogDismissClickListener;
import app.player.ui2.DownloadSubtitleClickListener;

import helpers.LogHolder;

import app.tracking.EventTracker;
import app.subtitle.opensubtitle.OpenSubtitleController;
import app.video.AdLoadedRunnable;
import app.adapter.SubtitleTrackAdapter;
import app.util.DensityUtils;
import clicks.ResultSheetClickHandler;

import ui.subtitle.SubtitleSheetViewManager;

public final class SubtitleOnlineSearchSheetView extends FrameLayout implements SubtitleSheetViewManager.Sheet {

    public static final Logger2 LOG = new Logger2("SubtitleOnlineSearchSheetView");
    public EditText searchInput;
    public TextView titleView;
    public ImageView clearIcon;
    public View dragHandle;
    public View contentView;
    public View rootView;
    public Context context;

    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;
    public View.OnKeyListener keyListener;
    /**
     * Language code from the last setLanguage call. It is sent with each search and stored in
     * preferences.
     */
    public String currentLanguage;
    /**
     * Must really be an OnlineSearchCallback: startOnlineSearch casts it to that type to reach the
     * subtitle controller and the host's video controller.
     */
    public OnlineSearchSheetCallback callback;
    public KeyboardPaddingListener keyboardListener;
    /**
     * URI of the video being played. It is passed on to the result sheet, and its file name fills
     * the search field in setVideoPath.
     */
    public Uri videoPath;
    public String videoName;

    /**
     * Bottom padding chosen by the last orientation layout: 56 dp in portrait, 24 dp in landscape.
     * dismiss() puts this value back on contentView.
     */
    public int bottomPadding;
    /**
     * Reset to 0 whenever a keyboard listener is attached and on dismiss.
     */
    public int keyboardState;

    /**
     * Marker interface with no methods. The object stored here is used through its
     * OnlineSearchCallback fields.
     */
    public interface OnlineSearchSheetCallback {
    }

    public SubtitleOnlineSearchSheetView(Context context) {
        super(context);
    }

    /** After the query was cleared: the clear icon hides until something is typed again. */
    public void resetSearch() {
        if (clearIcon != null) {
            clearIcon.setVisibility(GONE);
        }
    }

    /**
     * Asks the input method manager to close the keyboard tied to the search field's window. It
     * does nothing when there is no context or no search field.
     */
    public void hideKeyboard() {
        if (getContext() == null) return;
        InputMethodManager imm =
                (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchInput != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Counts the keyboard as showing only when the search field has focus and the input method
     * manager reports it active for that field. This is a focus check, not a measurement of the
     * screen.
     */
    public boolean isKeyboardShowing() {
        if (getContext() == null || searchInput == null) {
            return false;
        }
        InputMethodManager imm =
                (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && searchInput.hasFocus() && imm.isActive(searchInput);
    }

    /**
     * Needs both rootView and contentView. Any earlier listener is removed first, so this class
     * registers at most one KeyboardPaddingListener at a time.
     */
    public void addKeyboardListener() {
        if (rootView == null || contentView == null) return;
        removeKeyboardListener();
        keyboardState = 0;
        keyboardListener = new KeyboardPaddingListener(this);
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        // A dead observer cannot take listeners. In that case keyboardListener is still set but
        // never registered.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(keyboardListener);
            LOG.debug("Keyboard listener added to root view");
        }
    }

    /**
     * Unregisters from the observer while it is alive and clears the reference either way, so a
     * second call returns early.
     */
    public void removeKeyboardListener() {
        if (rootView == null || keyboardListener == null) return;
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
    }

    /**
     * Stores the language code, shows displayName underlined in the title, and saves the code
     * under subtitle_search_language in the th_video_player_config preferences.
     */
    public void setLanguage(String language, String displayName) {
        currentLanguage = language;

        if (titleView != null) {
            final SpannableString content = new SpannableString(displayName);
            // The underline covers the whole text, e.g. characters 0 to 7 for a seven-character
            // display name.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            titleView.setText(content);
        }

        if (getContext() != null) {
            final SharedPreferences prefs =
                    getContext()
                            .getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor =
                    prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putString("subtitle_search_language", language);
                // apply() writes to disk in the background, so the call does not block the UI
                // thread.
                editor.apply();
            }
        }
    }

    /**
     * Does nothing until contentView exists. Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
     */
    public void updateLayoutForOrientation() {
        if (contentView == null || getContext() == null) return;

        final boolean isPortrait =
                getContext().getResources().getConfiguration().orientation == 1;
        // Portrait: full-width bottom sheet with the sheet background, a visible drag handle and
        // 56 dp of bottom padding. A PopupHeightAdjuster is also added to the content view's
        // layout observer.
        if (isPortrait) {
            final RelativeLayout.LayoutParams params =
                    androidx.fragment.app.o_2.a(-1, -2, 12);
            contentView.setLayoutParams(params);
            contentView.setBackgroundResource(R.drawable.bg_subtitle_bottom_sheet);
            if (dragHandle != null) {
                dragHandle.setVisibility(0);
                dragHandle.post(new AdLoadedRunnable(this, 2));
            }
            final int margin = DensityUtils.dpToPx(56.0f);
            contentView.setPadding(
                    contentView.getPaddingLeft(),
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight(),
                    margin);
            // Saved so dismiss() can restore this padding later.
            bottomPadding = margin;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupHeightAdjuster(this));
            return;
        }

        // Landscape: a 400 dp wide panel at full height, aligned to the parent's end edge (rule 21
        // is ALIGN_PARENT_END). It gets a translucent black background and the drag handle is
        // hidden.
        final RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(DensityUtils.dpToPx(400.0f), -1);
        params.addRule(21);
        contentView.setLayoutParams(params);
        contentView.setBackgroundColor(Color.parseColor("#CC000000"));
        if (dragHandle != null) {
            dragHandle.setVisibility(8);
        }
        final int padding = DensityUtils.dpToPx(24.0f);
        contentView.setPadding(
                contentView.getPaddingLeft(),
                contentView.getPaddingTop(),
                contentView.getPaddingRight(),
                padding);
        bottomPadding = padding;
    }

    public void startOnlineSearch() {
        String query = "";
        if (searchInput.getText() != null) {
            query = searchInput.getText().toString().trim();
        }
        // A blank or whitespace-only query returns here, with no keyboard change and no result
        // sheet.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // The keyboard closes and focus leaves the field before the result sheet is laid over this
        // one.
        hideKeyboard();
        if (searchInput != null) {
            searchInput.clearFocus();
        }

        // Without a callback, the method only hides the keyboard and clears focus.
        if (callback != null) {
            String language = currentLanguage;
            Uri path = videoPath;
            String name = videoName;
            OnlineSearchCallback searchCallback = (OnlineSearchCallback) callback;
            OpenSubtitleController openSubtitleController = searchCallback.openSubtitleController;
            FullScreenVideoController controller = searchCallback.host.controller;
            // The result sheet is built on the video controller's context, not on this view's
            // context.
            Context activityContext = controller.context;

            // Build the search result sheet
            SubtitleSearchResultSheetView resultSheet = new SubtitleSearchResultSheetView(activityContext);
            // With a non-null root, inflate() attaches the layout to resultSheet and returns
            // resultSheet itself, so sheetView is the result sheet.
            resultSheet.sheetView = LayoutInflater.from(activityContext)
                    .inflate(R.layout.th_view_subtitle_search_result_sheet, resultSheet);
            resultSheet.contentView = resultSheet.sheetView.findViewById(R.id.ll_subtitle_content);
            resultSheet.sheetView.findViewById(R.id.subtitle_mask)
                    .setOnClickListener(new DialogDismissClickListener(resultSheet));
            resultSheet.dragHandle = resultSheet.sheetView.findViewById(R.id.drag_handle);
            BottomSheetTitleBar titleBar = (BottomSheetTitleBar) resultSheet.sheetView
                    .findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
            resultSheet.titleBar = titleBar;
            if (titleBar != null) {
                titleBar.setTitle(R.string.search_results);
                resultSheet.titleBar.setOnBackClickListener(new io.bidmachine.d_2(resultSheet));
            }
            resultSheet.resultList = (ThinkRecyclerView) resultSheet.sheetView.findViewById(R.id.rv_search_result);
            resultSheet.downloadButton = (Button) resultSheet.sheetView.findViewById(R.id.btn_download);
            resultSheet.resultList.setLayoutManager(new LinearLayoutManager(activityContext));
            SubtitleTrackAdapter adapter = resultSheet.resultAdapter = new SubtitleTrackAdapter();
            resultSheet.resultList.setAdapter(adapter);
            View emptyView = resultSheet.emptyView = resultSheet.findViewById(R.id.empty_view);
            resultSheet.resultList.setEmptyView(emptyView);
            ((Button) resultSheet.emptyView.findViewById(R.id.btn_retry))
                    .setOnClickListener(new ResultSheetClickHandler(resultSheet, 1));
            resultSheet.loadingView = (ViewGroup) resultSheet.sheetView.findViewById(R.id.loading_view);
            resultSheet.downloadButton.setOnClickListener(new DownloadSubtitleClickListener(resultSheet));
            resultSheet.resultAdapter.listener = new DownloadLocationPicker(resultSheet);
            // Must be set before showSheet: the result sheet's show() and dismiss() load their
            // animations from this field.
            resultSheet.context = activityContext;
            resultSheet.setVideoPath(path);
            ActivityVideoPlayManager.PlaybackListener playbackListener = controller.playbackListener;
            // The subtitle controller comes from the playback listener's manager. It is null when
            // no playback listener is attached.
            resultSheet.setSubtitleController(
                    playbackListener != null ? playbackListener.manager.subtitleController : null);
            resultSheet.setOpenSubtitleController(openSubtitleController);
            // The sheet starts in the loading state: the loading view is shown, and the list and
            // empty view are hidden.
            resultSheet.setLoading(true);
            resultSheet.setSearchResultSheetCallback(new EmptyPanelListener());
            SubtitleSheetViewManager.getInstance(controller.context).showSheet(resultSheet);

            // The search runs off the main thread. The runnable receives the subtitle search
            // controller, the query, the language code, the video name and the result sheet.
            new Thread(new SubtitleSearchRunnable(openSubtitleController, query, language, name, resultSheet)).start();
            // Logs the start_search_online_subtitle event with the language code as its "language"
            // parameter.
            AnalyticsLogger.logEvent(
                    "language",
                    language,
                    EventTracker.getInstance(),
                    "start_search_online_subtitle");
        }
    }

    public void setOnlineSearchSheetCallback(OnlineSearchSheetCallback callback) {
        this.callback = callback;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    /**
     * Fills the search field with the path's last segment minus its extension, e.g.
     * /movies/Some.Film.mkv gives Some.Film. A null or empty path only updates videoPath.
     */
    public void setVideoPath(Uri path) {
        videoPath = path;
        if (path != null) {
            String pathValue = path.getPath();
            if (!TextUtils.isEmpty(pathValue)) {
                // Use the file name without extension as the default query
                String fileName;
                if (TextUtils.isEmpty(pathValue)) {
                    fileName = "";
                } else {
                    int lastSlash = pathValue.lastIndexOf('/');
                    // With a trailing slash, e.g. /dir/, lastSlash is the final index, so the
                    // whole path is kept instead of an empty name.
                    if (lastSlash >= 0 && lastSlash < pathValue.length() - 1) {
                        fileName = pathValue.substring(lastSlash + 1);
                    } else {
                        fileName = pathValue;
                    }
                }

                int lastDot = fileName.lastIndexOf('.');
                // lastDot > 0 keeps a name that starts with a dot, such as .hidden, unchanged.
                if (lastDot > 0) {
                    fileName = fileName.substring(0, lastDot);
                }

                if (searchInput != null) {
                    searchInput.setText(fileName);
                }
            }
        }
    }

    /**
     * Needs an Activity context. Removing the view first lets a repeated show() re-add it on top,
     * instead of addView failing because the view already has a parent.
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

        final int orientation = getContext().getResources().getConfiguration().orientation;
        Logger2 animLog = LogHolder.LOG;
        // Portrait slides up and landscape slides in from the side. Both animations are loaded
        // from the context field, which the host must set.
        Animation slideUp =
                orientation
                        == 1
                        ? AnimationUtils.loadAnimation(context, com.ironsource.adqualitysdk.sdk.R.anim.slide_up)
                        : AnimationUtils.loadAnimation(context, R.anim.slide_left);
        rootView.clearAnimation();
        if (slideUp != null) {
            rootView.startAnimation(slideUp);
        }

        // Portrait only: saves the current soft input mode and sets 16 (SOFT_INPUT_ADJUST_RESIZE)
        // so the window resizes above the keyboard. dismiss() later restores the saved mode.
        if (orientation == 1 && getContext() instanceof Activity) {
            final Window window = ((Activity) getContext()).getWindow();
            if (window != null) {
                savedSoftInputMode = window.getAttributes().softInputMode;
                window.setSoftInputMode(16);
            }
            post(new m0_2(this, 2));
        }
    }

    /**
     * Hides the sheet without detaching it. resume() makes it visible again.
     */
    @Override
    public void hide() {
        hideKeyboard();
        if (searchInput != null) {
            searchInput.clearFocus();
        }
        setVisibility(View.GONE);
    }

    @Override
    public void resume() {
        setVisibility(View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * -1 means no soft input mode is saved, so dismiss() leaves the window's mode alone.
     */
    public int savedSoftInputMode = -1;

    /**
     * Closes the keyboard and removes the layout listener before the exit animation, so neither
     * outlives the sheet.
     */
    @Override
    public void dismiss() {
        hideKeyboard();
        removeKeyboardListener();
        // Restores the saved mode only once, then marks it as consumed with -1.
        if (savedSoftInputMode != -1 && getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            if (window != null) {
                window.setSoftInputMode(savedSoftInputMode);
                savedSoftInputMode = -1;
            }
        }
        // Resets the content's bottom padding to the value chosen by the last orientation layout.
        if (contentView != null) {
            contentView.setPadding(
                    contentView.getPaddingLeft(),
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight(),
                    bottomPadding);
        }
        keyboardState = 0;
        // Without a context, the sheet stays attached and dismissListener is never called.
        if (getContext() == null) {
            return;
        }

        Logger2 animLog = LogHolder.LOG;
        Animation slideDown =
                getContext().getResources().getConfiguration().orientation == 1
                        ? AnimationUtils.loadAnimation(context, R.anim.slide_down)
                        : AnimationUtils.loadAnimation(context, R.anim.slide_right);
        rootView.clearAnimation();
        if (slideDown != null) {
            rootView.startAnimation(slideDown);
            // Detaching and the dismiss callback wait for the slide-out to finish.
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getContext() == null) {
                        return;
                    }
                    // If the view is already detached, only the dismiss listener is called.
                    if ((ViewGroup) getParent() == null) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                            return;
                        }
                    } else if (getContext() instanceof Activity) {
                        final Window window = ((Activity) getContext()).getWindow();

                        if (window != null) {
                            final ViewGroup content =
                                    (ViewGroup)
                                            window.findViewById(android.R.id.content);
                            if (content != null) {
                                if (getParent() != null) {
                                    content.removeView(SubtitleOnlineSearchSheetView.this);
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
        // If no animation could be loaded, the view is detached at once and the listener is still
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
     * Keeps the caller's listener in keyListener and registers a PlayerKeyListener built on this
     * view as the real key listener.
     */
    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        keyListener = listener;
        super.setOnKeyListener(new PlayerKeyListener(this));
    }

    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback callback) {
        dismissListener = callback;
    }

    /**
     * Consumes every touch that reaches the overlay, so touches do not fall through to the player
     * beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
