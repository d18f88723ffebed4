/*
 * Handles a tap on the browser's movable detect button by walking a fixed chain of checks and
 * stopping at the first that applies. A page still loading with no detected-count badge gets a
 * toast, and so does a detection animation still running. A blocked host gets a warning dialog
 * naming it, and a YouTube page or a blocked request gets the YouTube warning. A page with no
 * detected videos gets playback tips. Only when every check passes is the click tracked and the
 * media selection dialog opened, with a listener registered for its end result.
 */
package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import app.dialog.BlockedHostWarningDialog;
import app.dialog.MediaSelectDialogFragment;
import app.dialog.PlayVideoTipsDialog;
import app.dialog.YouTubeWarningDialogFragment;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.util.DensityUtils;
import bundles.BundleUtils;
import com.bykv.vk.openvk.preload.geckox.c.j_2;
import com.drasavik.main.ui.view.MovableFloatingActionButtonLayout;
import common.Logger2;
import config.ConfigManager;

import pdownloader.social.media.saver.video.downloader.R;

public final class FabClickListener implements MovableFloatingActionButtonLayout.OnFabClickListener {

    public final WebBrowserFragment2 fragment;

    public FabClickListener(WebBrowserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFabClick() {
        Logger2 log = WebBrowserFragment2.LOG;
        final WebBrowserFragment2 fragment = this.fragment;
        fragment.hideFabMenu();
        // flag is set on every tap, before any check decides what the tap does.
        fragment.flag = true;
        // Visibility 0 is View.VISIBLE. While the progress bar shows and the count badge is not
        // yet visible, the page counts as still loading.
        if (fragment.progressBar.getVisibility() == 0
                && fragment.movableFabLayout.detectedVideosCountTv.getVisibility() != 0) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.wait_for_page_loaded_tip), 1).show();
            return;
        }
        MovableFloatingActionButtonLayout layout = fragment.movableFabLayout;
        if (layout.lottieAnimationView.getVisibility() == 0) {
            Toast.makeText(layout.getContext(), layout.getContext().getString(R.string.wait_for_detect_finish_tip), 1).show();

            return;
        }

        if (fragment.urlBlocked) {
            // The tag lookup stops a second tap from stacking another warning while one is shown.
            // The tag string must match the one passed to show below, spelling included.
            if (!(fragment.getParentFragmentManager().findFragmentByTag("BlockedHostWarningDialgoFragment") instanceof BlockedHostWarningDialog)) {
                Lifecycle.State state = fragment.getLifecycle().getCurrentState();
                // The dialog is shown only in STARTED or RESUMED, which keeps the DialogFragment
                // commit away from a stopped fragment whose state may already be saved.
                if (state == Lifecycle.State.RESUMED || state == Lifecycle.State.STARTED) {
                    String host = fragment.blockedHost;
                    BlockedHostWarningDialog dialog = new BlockedHostWarningDialog();
                    Bundle args = new Bundle();
                    args.putString("host", host);
                    dialog.setArguments(args);
                    dialog.show(fragment.getParentFragmentManager(), "BlockedHostWarningDialgoFragment");
                }
            }
            return;
        }

        String currentUrl = fragment.webView.getUrl();
        // getUrl can be null before any page has loaded, hence the null check before contains.
        if ((currentUrl != null && currentUrl.contains("youtube.com"))
                || fragment.requestBlocked) {
            if (!(fragment.getParentFragmentManager().findFragmentByTag("YoutubeWarningDialogFragment") instanceof YouTubeWarningDialogFragment)) {
                Lifecycle.State state = fragment.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.RESUMED || state == Lifecycle.State.STARTED) {
                    YouTubeWarningDialogFragment dialog = new YouTubeWarningDialogFragment();
                    dialog.setArguments(new Bundle());
                    dialog.show(fragment.getParentFragmentManager(), "YoutubeWarningDialogFragment");
                }
            }
            return;
        }

        // With no visible count badge there is nothing detected to select, so the playback tips
        // open instead.
        if (!(fragment.movableFabLayout.detectedVideosCountTv.getVisibility() == 0)) {
            Bundle tipsArgs = BundleUtils.of("url", fragment.webView.getUrl());
            PlayVideoTipsDialog tipsDialog = new PlayVideoTipsDialog();
            tipsDialog.setArguments(tipsArgs);
            fragment.show2(tipsDialog, "PlayVideoTipsDialogFragment");
            return;
        }

        // A tap while the tip bubble is visible stores has_show_video_fab_tip as true in AppPrefs.
        if (fragment.movableFabLayout.tipsTv.getVisibility() == 0) {
            Context context = fragment.getContext();
            AppPrefs.PREFS.setBoolean(context, "has_show_video_fab_tip", true);
        }

        ConfigManager.getInstance();
        ConfigManager.logger.debug("clickFabInBrowser");
        EventTracker.getInstance().trackEvent("click_video_detect_fab_in_browser_v1", null);

        final MediaSelectDialogFragment dialog = new MediaSelectDialogFragment();
        Bundle args = new Bundle();
        // Without a context the dialog is neither configured nor shown and no result listener is
        // registered, although the click was already tracked above.
        if (fragment.getContext() != null) {
            args.putBoolean("from_web_browser", true);
            args.putString("referrer_url", fragment.getCurrentUrl());
            args.putFloat("top_margin", DensityUtils.dpToPx(56.0F));
            args.putInt("display_mode", 0);
            args.putBoolean("image_select_all", true);

            String pageTitle;
            WebView webView = fragment.webView;
            // The title falls back from the fragment's stored title to the WebView's own title,
            // and is null when there is no WebView.
            if (webView != null) {
                pageTitle = fragment.title;
                if (pageTitle == null) {
                    pageTitle = webView.getTitle();
                }
            } else {
                pageTitle = null;
            }
            args.putString("title", pageTitle);
            // app_type is j_2.g applied to j_2.e of the current URL. The listener below reads it
            // back from args, so the dialog and the stats listener get the same value.
            args.putInt("app_type", j_2.g(j_2.e(fragment.getCurrentUrl())));
            args.putBoolean("is_guide_mode", fragment.isOnGuidePage());

            dialog.setArguments(args);
            fragment.show2(dialog, "ImageAndVideoDownloadSelectDialogFragment");
            // The listener gets the current wall-clock time and the app type. Because it is
            // registered with the fragment as owner, it is removed with the fragment's lifecycle.
            fragment.getChildFragmentManager().setFragmentResultListener("request_key_end", fragment,
                    new DownloadStatsResultListener(new WebBrowserFragment2.BrowserTabHolder(fragment),
                            System.currentTimeMillis(), args.getInt("app_type")));
        }
    }
}
