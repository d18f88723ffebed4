/*
 * Handles clicks on subtitle menu entries, and for action code 0 opens a URL in a
 * CastHelpActivity. For other codes, target is a SubtitleMenuAdapter and argument is the clicked
 * SubtitleMenuItem, whose action ordinal picks one of five branches: toggle subtitles, choose a
 * local file, search online, sync settings or style settings. The local and online branches build
 * and wire a new sheet view by hand and give it to SubtitleSheetViewManager to show. The sync and
 * style branches pass callback objects to the sheet's controller. Background work goes to
 * ExecutorHolder.executor.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SubtitleFileAdapter;
import app.adapter.SubtitleMenuAdapter;
import common.ExecutorHolder;
import app.playerconfig.PlayerConfig;
import app.mediaui.LanguageProvider;
import model.SubtitleMenuItem;
import app.player.FileBrowserCallback;
import app.player.FullScreenVideoController;
import app.player.OnlineSearchCallback;
import app.player.PlayerCallbackAdapter2;
import app.player.ActivityVideoPlayManager;
import app.player.ui2.ActionClickListener;
import app.player.ui2.DismissClickListener;
import app.player.ui2.FileBrowserBackListener;
import app.player.ui2.ViewRef;
import app.player.ui2.FilterCheckedChangeListener;
import app.player.ui2.InputFocusListener;
import app.player.ui2.OpenFolderClickListener;
import app.player.ui2.ResultCallback2;
import app.player.ui2.SearchTextWatcher;
import app.player.ui2.SheetDismissListener;
import app.player.ui2.SubmitEditorActionListener;
import app.player.ui2.SubtitleSheetView;
import app.subtitle.opensubtitle.OpenSubtitleController;
import app.tracking.EventTracker;
import dialogs.IntentUtils;
import model.ActionParams;
import app.widget.IndexedClickListener;
import com.adjust.sdk.s0_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import java.io.File;
import pdownloader.social.media.saver.video.downloader.R;
import rewardedads.UiCallbackAdapter;
import subtitle2.EnabledStateListener;
import subtitle2.SubtitleController;
import subtitle2.SubtitleEnabledTask;
import subtitle2.SubtitleManager;
import ui.subtitle.SubtitleSheetViewManager;

public final class SubtitleMenuClickListener implements View.OnClickListener{
    public final int action;
    public final Object target;
    public final Object argument;
    public SubtitleMenuClickListener(int action, Object target, Object argument) {
        super();
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
        @Override
        public void onClick(View v) {
        switch (action) {
            case 0: {
                CastHelpActivity owner = (CastHelpActivity)target;
                String url = (String)argument;
                owner.openUrl(url);
                return;
            }
            default: {
                SubtitleMenuAdapter owner = (SubtitleMenuAdapter) target;
                SubtitleMenuItem item = (SubtitleMenuItem) argument;
                // A null listener makes the whole click do nothing. Its b field is cast to
                // SubtitleSheetView, so it must hold one.
                io.bidmachine.k_2 listener = owner.listener;
                if (listener != null) {
                    SubtitleSheetView subtitleSheetView = (SubtitleSheetView) listener.b;
                    // Branches are chosen by ordinal, so reordering the constants of the item's
                    // action enum changes which branch runs. Ordinals above 4 match no case and do
                    // nothing.
                    switch (item.action.ordinal()) {
                        case 0: {
                            // Toggle subtitle enable/disable
                            SubtitleController controller = subtitleSheetView.controller;
                            if (controller != null) {
                                // The toggle flips the sheet's own flag. The controller's current
                                // enabled value is read separately as oldEnabled and passed to the
                                // task's listener together with the new value.
                                boolean newEnabled = !subtitleSheetView.subtitleEnabled;
                                String currentPath = controller.videoPath;
                                // The task needs the controller's video path. Without a path
                                // nothing is handed to the repository and only a debug line is
                                // logged.
                                if (currentPath != null && !currentPath.isEmpty()) {
                                    boolean oldEnabled = controller.enabled;
                                    SubtitleManager repository = controller.repository;
                                    String videoPath = controller.videoPath;
                                    EnabledStateListener taskListener = new EnabledStateListener(controller, newEnabled, oldEnabled);
                                    SubtitleEnabledTask task = new SubtitleEnabledTask(repository, videoPath, newEnabled, taskListener);
                                    // The repository update runs on the shared executor, not on
                                    // the click thread.
                                    ExecutorHolder.executor.execute(task);
                                } else {
                                    SubtitleController.log.d("Cannot set subtitle enabled: current video path is null or empty", null);
                                }
                                // The sheet flag flips and the menu is rebuilt even when there was
                                // no path, so the visible state changes whether or not the task
                                // was started.
                                subtitleSheetView.subtitleEnabled = newEnabled;
                                subtitleSheetView.rebuildMenu();
                            }
                            break;
                        }
                        case 1: {
                            // Select local subtitle
                            EventTracker.getInstance().trackEvent("click_select_local_subtitle", null);
                            // callback is cast to PlayerCallbackAdapter2 below. Its controller
                            // supplies the fragment whose activity hosts the file browser sheet.
                            if (subtitleSheetView.callback == null) {
                                SubtitleSheetView.LOG.d("Cannot show file browser sheet: callback is null", null);
                            } else {
                                PlayerCallbackAdapter2 callback = (PlayerCallbackAdapter2) subtitleSheetView.callback;
                                FullScreenVideoController videoController = callback.controller;
                                FragmentActivity activity = videoController.fragment.getActivity();
                                // A fragment that is not attached to an activity returns null
                                // here, and then no sheet is built.
                                if (activity == null) {
                                    FullScreenVideoController.logger.d("Cannot show file browser sheet: fragment activity is null", null);
                                } else {
                                    com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView browserSheet = 
                                        new com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView(activity);
                                    // inflate with a non-null parent attaches the layout to the
                                    // sheet and returns the sheet itself, so rootView is the
                                    // sheet. The content view found in it is stored as both
                                    // sheetContent and sheetContainer.
                                    browserSheet.sheetContent = browserSheet.sheetContainer = (browserSheet.rootView = LayoutInflater.from(activity)
                                            .inflate(R.layout.th_view_subtitle_file_browser_sheet, browserSheet))
                                            .findViewById(R.id.ll_file_browser_content);
                                    (browserSheet.dimView = browserSheet.rootView.findViewById(R.id.file_browser_mask)).setOnClickListener(new DismissClickListener(browserSheet, 0));
                                    browserSheet.dragHandle = browserSheet.rootView.findViewById(R.id.drag_handle);
                                    BottomSheetTitleBar titleBar = (BottomSheetTitleBar) browserSheet.rootView.findViewById(R.id.title_bar);
                                    browserSheet.titleBar = titleBar;
                                    // Views are looked up by id and may be null if the layout
                                    // lacks them. Each optional view is null-checked before a
                                    // listener or title is set on it.
                                    if (titleBar != null) {
                                        titleBar.setTitle(R.string.subtitle_select_file);
                                        browserSheet.titleBar.setOnBackClickListener(new FileBrowserBackListener(browserSheet));
                                    }
                                    browserSheet.listContainer = (ViewGroup) browserSheet.rootView.findViewById(R.id.data_view);
                                    browserSheet.emptyContainer = (ViewGroup) browserSheet.rootView.findViewById(R.id.empty_view);
                                    browserSheet.loadingContainer = (ViewGroup) browserSheet.rootView.findViewById(R.id.loading_view);
                                    browserSheet.titleText = (TextView) browserSheet.rootView.findViewById(R.id.tv_current_path);
                                    browserSheet.headerLayout = (LinearLayout) browserSheet.rootView.findViewById(R.id.ll_up_one_level);
                                    browserSheet.contentLayout = (LinearLayout) browserSheet.rootView.findViewById(R.id.ll_folder_title);
                                    browserSheet.footerLayout = (LinearLayout) browserSheet.rootView.findViewById(R.id.ll_manually_select);
                                    (browserSheet.fileList = (ThinkRecyclerView) browserSheet.rootView.findViewById(R.id.rv_file_list))
                                            .setLayoutManager(new LinearLayoutManager(activity));
                                    SubtitleFileAdapter fileAdapter = browserSheet.fileAdapter = new SubtitleFileAdapter(new ViewRef(browserSheet));
                                    browserSheet.fileList.setAdapter(fileAdapter);
                                    ViewGroup emptyView = browserSheet.emptyContainer;
                                    if (emptyView != null) {
                                        browserSheet.fileList.setEmptyView(emptyView);
                                    }
                                    View upOneLevel = browserSheet.headerLayout;
                                    if (upOneLevel != null) {
                                        upOneLevel.setOnClickListener(new OpenFolderClickListener(browserSheet));
                                    }
                                    View manualSelect = browserSheet.footerLayout;
                                    if (manualSelect != null) {
                                        manualSelect.setOnClickListener(new ActionClickListener(browserSheet, 0));
                                    }
                                    browserSheet.activity = activity;
                                    ActivityVideoPlayManager.PlaybackListener playbackCallback = videoController.playbackListener;
                                    if (playbackCallback != null) {
                                        SubtitleController playerSubtitleController = playbackCallback.manager.subtitleController;
                                        // When a playback listener exists but its manager has no
                                        // subtitle controller, the click returns here and no sheet
                                        // is shown. When there is no playback listener at all, the
                                        // code goes on and logs at the later null check instead.
                                        if (playerSubtitleController == null) {
                                            FullScreenVideoController.logger.d("SubtitleController is null", null);
                                            return;
                                        }
                                        browserSheet.setSubtitleController(playerSubtitleController);
                                    }
                                    browserSheet.setFileBrowserSheetCallback(new FileBrowserCallback(callback));
                                    // Without a controller, the sheet is still shown below, only
                                    // without loading subtitles or looking up recommended files.
                                    if (browserSheet.subtitleController == null) {
                                        com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView.logger.d("Cannot initialize: SubtitleController is null", null);
                                    } else {
                                        browserSheet.loadSubtitles();
                                        SubtitleController sheetController = browserSheet.subtitleController;
                                        if (sheetController != null) {
                                            String videoPath = sheetController.videoPath;
                                            if (videoPath != null && !videoPath.isEmpty()) {
                                                // Video file name without extension
                                                String name = new File(videoPath).getName();
                                                int lastIndexOf = name.lastIndexOf('.');
                                                if (lastIndexOf > 0) {
                                                    name = name.substring(0, lastIndexOf);
                                                }
                                                // With an empty base name, the recommended-file area
                                                // is hidden instead of starting a lookup.
                                                if (TextUtils.isEmpty(name)) {
                                                    browserSheet.hideRecommendedFiles();
                                                } else {
                                                    SubtitleController searchController = browserSheet.subtitleController;
                                                    ResultCallback2 resultCallback = new ResultCallback2(browserSheet);
                                                    SubtitleManager repository = searchController.repository;
                                                    // The base name, the repository and a
                                                    // ResultCallback2 bound to the sheet go into a task
                                                    // that runs on the shared executor.
                                                    s0_2 searchTask = new s0_2(repository, name, resultCallback, 2);
                                                    ExecutorHolder.executor.execute(searchTask);
                                                }
                                            } else {
                                                browserSheet.hideRecommendedFiles();
                                            }
                                        }
                                    }
                                    // Every path that gets this far shows the sheet, including
                                    // when no controller was found or loading was skipped.
                                    SubtitleSheetViewManager.getInstance(activity).showSheet(browserSheet);
                                }
                            }
                            break;
                        }
                        case 2: {
                            // Search online subtitle
                            EventTracker.getInstance().trackEvent("click_select_online_subtitle", null);
                            // A null callback makes this branch do nothing beyond the tracking
                            // event. Unlike the other branches, it writes no log line.
                            if (subtitleSheetView.callback != null) {
                                PlayerCallbackAdapter2 callback = (PlayerCallbackAdapter2) subtitleSheetView.callback;
                                FullScreenVideoController videoController = callback.controller;
                                ActivityVideoPlayManager.PlaybackListener playbackCallback = videoController.playbackListener;
                                Context context = videoController.context;
                                int currentIndex;
                                Uri videoUri;
                                // The URI is taken only when a playlist exists and the current
                                // index lies in 0..count-1. For example, index 3 in a 3-item list
                                // gives a null URI, and that null is passed to setVideoPath.
                                if (playbackCallback != null && (currentIndex = playbackCallback.getCurrentIndex()) >= 0
                                        && videoController.playbackListener.getPlayList() != null
                                        && videoController.playbackListener.getPlayList().getCount() > currentIndex) {
                                    videoUri = ActionParams.of(videoController.playbackListener.getPlayList(), currentIndex).uri;
                                } else {
                                    videoUri = null;
                                }
                                com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView sheetView =
                                    new com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView(context);
                                // language is the fallback written to preferences. It stays "en"
                                // unless the language provider returns a non-empty value.
                                String language = "en";
                                sheetView.currentLanguage = "en";
                                sheetView.videoName = "all";
                                sheetView.keyboardState = 0;
                                sheetView.bottomPadding = 0;
                                View contentView = (sheetView.rootView = LayoutInflater.from(context)
                                        .inflate(R.layout.th_view_subtitle_online_search_sheet, sheetView))
                                        .findViewById(R.id.ll_subtitle_content);
                                sheetView.contentView = contentView;
                                if (contentView != null) {
                                    // bottomPadding starts at 0 and takes the content view's real
                                    // bottom padding only when that view exists.
                                    sheetView.bottomPadding = contentView.getPaddingBottom();
                                }
                                sheetView.dragHandle = sheetView.rootView.findViewById(R.id.drag_handle);
                                sheetView.rootView.findViewById(R.id.subtitle_mask).setOnClickListener(new io.bidmachine.a_2(sheetView));
                                BottomSheetTitleBar titleBar = (BottomSheetTitleBar) sheetView.rootView.findViewById(R.id.title_bar);
                                if (titleBar != null) {
                                    titleBar.setTitle(R.string.subtitle_online);
                                    titleBar.setOnBackClickListener(new io.bidmachine.a_2(sheetView));
                                }
                                ((TextView) sheetView.rootView.findViewById(R.id.tv_website)).setText("opensubtitles.org");
                                View languageLayout = (ViewGroup) sheetView.rootView.findViewById(R.id.ll_select_language);
                                sheetView.titleView = (TextView) sheetView.rootView.findViewById(R.id.tv_language);
                                sheetView.searchInput = (EditText) sheetView.rootView.findViewById(R.id.et_search);
                                sheetView.clearIcon = (ImageView) sheetView.rootView.findViewById(R.id.ic_clear);
                                View searchButton = (Button) sheetView.rootView.findViewById(R.id.btn_search);
                                RadioGroup typeGroup = (RadioGroup) sheetView.rootView.findViewById(R.id.rg_type);
                                SharedPreferences preferences = context.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
                                String savedLanguage;
                                // A missing key already yields "en", so only an empty string
                                // stored under the key reaches the fallback below.
                                if (preferences == null) {
                                    savedLanguage = "en";
                                } else {
                                    savedLanguage = preferences.getString("subtitle_search_language", "en");
                                }
                                if (TextUtils.isEmpty(savedLanguage)) {
                                    // Fall back to the provider's language and remember it
                                    LanguageProvider languageProvider = PlayerConfig.components.languageProvider;
                                    if (languageProvider != null) {
                                        savedLanguage = languageProvider.getLanguage();
                                    }
                                    if (!TextUtils.isEmpty(savedLanguage)) {
                                        language = savedLanguage;
                                    }
                                    SharedPreferences editPreferences = context.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = null;
                                    if (editPreferences != null) {
                                        editor = editPreferences.edit();
                                    }
                                    if (editor != null) {
                                        editor.putString("subtitle_search_language", language);
                                        editor.apply();
                                    }
                                    savedLanguage = language;
                                }
                                sheetView.setLanguage(savedLanguage, IntentUtils.getLanguageName(savedLanguage));
                                // languageLayout, typeGroup and searchButton are used without null
                                // checks, so the layout must contain ll_select_language, rg_type
                                // and btn_search.
                                languageLayout.setOnClickListener(new com.bytedance.sdk.openadsdk.common.b_2(sheetView, 1));
                                typeGroup.setOnCheckedChangeListener(new FilterCheckedChangeListener(sheetView));
                                searchButton.setOnClickListener(new com.bytedance.sdk.openadsdk.common.d_2(sheetView, 1));
                                sheetView.searchInput.setOnEditorActionListener(new SubmitEditorActionListener(sheetView));
                                sheetView.searchInput.setOnFocusChangeListener(new InputFocusListener(sheetView));
                                View clearButton = sheetView.clearIcon;
                                if (clearButton != null) {
                                    clearButton.setOnClickListener(new IndexedClickListener(sheetView, 1));
                                }
                                TextView searchInput = sheetView.searchInput;
                                // The text watcher is added only when both the input and the clear
                                // icon exist, and the icon starts hidden.
                                if (searchInput != null && sheetView.clearIcon != null) {
                                    searchInput.addTextChangedListener(new SearchTextWatcher(sheetView));
                                    sheetView.clearIcon.setVisibility(View.GONE);
                                }
                                sheetView.context = context;
                                sheetView.setVideoPath(videoUri);
                                // The config's fileFilter goes into a new OpenSubtitleController.
                                // That controller, the player callback and the sheet then form the
                                // OnlineSearchCallback set on the sheet.
                                io.bidmachine.k_2 extensionFilter = PlayerConfig.components.fileFilter;
                                OpenSubtitleController controller = new OpenSubtitleController(extensionFilter);
                                sheetView.setOnlineSearchSheetCallback(new OnlineSearchCallback(callback, sheetView, controller));
                                SubtitleSheetViewManager.getInstance(context).showSheet(sheetView);
                            }
                            break;
                        }
                        case 3: {
                            // Sync settings
                            EventTracker.getInstance().trackEvent("click_subtitle_sync", null);
                            // Sync and style both need a controller and a callback. The first one
                            // found missing is logged, and nothing is shown.
                            if (subtitleSheetView.controller == null) {
                                SubtitleSheetView.LOG.d("Cannot show sync dialog: subtitle controller is null", null);
                            } else if (subtitleSheetView.callback == null) {
                                SubtitleSheetView.LOG.d("Cannot show sync dialog: callback is null", null);
                            } else {
                                    // Nothing is shown directly here. getSyncOffset receives an
                                    // object built from the sheet, and the click ends.
                                    subtitleSheetView.controller.getSyncOffset(new io.bidmachine.l_2(subtitleSheetView));
                            }
                            break;
                        }
                        case 4: {
                            // Style settings
                            EventTracker.getInstance().trackEvent("click_subtitle_style", null);
                            if (subtitleSheetView.controller == null) {
                                SubtitleSheetView.LOG.d("Cannot show style sheet: subtitle controller is null", null);
                            } else if (subtitleSheetView.callback == null) {
                                SubtitleSheetView.LOG.d("Cannot show style sheet: callback is null", null);
                            } else {
                                // Style follows the same pattern, passing a UiCallbackAdapter for
                                // the sheet to loadSettings.
                                subtitleSheetView.controller.loadSettings(new UiCallbackAdapter(subtitleSheetView));
                            }
                            break;
                        }
                    }
                }
                return;
            }
        }
    }
}
