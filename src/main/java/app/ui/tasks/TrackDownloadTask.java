/*
 * Sends analytics events for one user download action, based on counts derived from the selected
 * media items and the download results. It first computes an image count and a video count. It
 * sends a general user_trigger_download event when either count is non-zero. It then sends either
 * one download_from_app event or separate browser events for images and for videos. Last, it sends
 * social-app events when the source string matches one of two app-name string resources. Every
 * event goes through the EventTracker singleton with HashMap parameters built around the url.
 */
package app.ui.tasks;

import android.support.v4.media.a_2;
import android.util.SparseArray;

import androidx.datastore.preferences.protobuf.w_2;

import com.apm.insight.e.a.c_2;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.util.HashMap;
import java.util.List;

import app.model.MediaItem2;
import app.tracking.EventTracker;
import app.util.StringUtils;
import app.util2.UrlUtils;
import config.ConfigManager;
import common.AppContextHolder;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;

public final class TrackDownloadTask implements Runnable {
    /**
     * true maps to source 1, labelled "website"; false maps to source 2, labelled "app".
     */
    public final boolean fromWeb;
    public final List items;
    public final SparseArray results;
    public final String url;
    public final String source;

    public TrackDownloadTask(boolean fromWebBrowser, List selectedMediaItems, SparseArray downloadFilesResult, String url, String source) {
        this.fromWeb = fromWebBrowser;
        this.items = selectedMediaItems;
        this.results = downloadFilesResult;
        this.url = url;
        this.source = source;
    }

    @Override
    public final void run() {
        Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
        boolean fromWeb = this.fromWeb;
        int source;
        if (fromWeb) {
            source = 1;
        } else {
            source = 2;
        }
        List items = this.items;
        int videoItemCount = 0;
        int otherItemCount = 0;
        if (items != null && !items.isEmpty()) {
            videoItemCount = 0;
            otherItemCount = 0;
            // Type 2 counts as video and type 4 as other; every other type is counted as an image
            // below.
            for (MediaItem2 mediaItem2 : (List<MediaItem2>) items) {
                int type = mediaItem2.type;
                if (type == 2) {
                    videoItemCount++;
                } else if (type == 4) {
                    otherItemCount++;
                }
            }
        }
        int imageCount = 0;
        if (items != null) {
            // Images are the remainder; for example, 10 items with 3 of type 2 and 1 of type 4
            // give 6 images.
            imageCount = items.size() - videoItemCount - otherItemCount;
        }
        SparseArray selectDownLoadResult = this.results;
        int numVideos;
        // With results, numVideos is the result count plus type-2 items, so 4 and 3 give 7.
        // Without results it is images plus videos, so 6 and 3 give 9 and the images are counted
        // in both figures.
        if (selectDownLoadResult != null) {
            numVideos = selectDownLoadResult.size() + videoItemCount;
        } else {
            numVideos = imageCount + videoItemCount;
        }
        String url = this.url;
        // Skipped when both counts are 0, for example when there are no items and no results.
        if (imageCount != 0 || numVideos != 0) {
            String videoType = "video";
            String fileType = "";
            String webUrl = fileType;
            ConfigManager configManager = ConfigManager.getInstance();
            configManager.getClass();
            String sourceLabel = "";
            // Only for this event, a null url becomes an empty string for web_url and the host
            // lookups; the later events use the raw url.
            if (url != null) {
                webUrl = url;
            }
            if (source != 1) {
                if (source == 2) {
                    sourceLabel = "app";
                }
            } else {
                sourceLabel = "website";
            }
            // One count is positive at this point, so file_type is always "both", "image" or
            // "video" and the empty default is never sent.
            if (imageCount > 0 && numVideos > 0) {
                fileType = "both";
            } else if (imageCount > 0) {
                fileType = "image";
            } else if (numVideos > 0) {
                fileType = videoType;
            }
            EventTracker eventTracker = EventTracker.getInstance();

            HashMap params = c_2.a("file_type", fileType, "source", sourceLabel);
            params.put("web_url", webUrl);
            params.put("host", UrlUtils.extractHost(webUrl));
            params.put("common_js_version", ConfigManager.getCommonJsVersion());
            params.put("host_js_version", ConfigManager.getHostJsVersion(webUrl));
            params.put("app_version_code", ConfigManager.getAppVersionCode());
            eventTracker.trackEvent("user_trigger_download", params);
        }

        String sourceApp = this.source;
        // App downloads send one event with the app name and url. Browser downloads send an image
        // pair and/or a video pair, each pair ending with its count.
        if (!fromWeb) {
            EventTracker.getInstance().trackEvent("download_from_app", c_2.a("app", sourceApp, "url", url));
        } else {
            if (imageCount > 0) {
                ConfigManager.getInstance().getClass();

                EventTracker eventTracker = EventTracker.getInstance();

                HashMap params = a_2.c("web_url", url);
                params.put("host", StringUtils.getHost2(url));
                // Sent as a number, which is always "1" here because this branch runs only for web
                // downloads.
                params.put("source", String.valueOf(source));
                eventTracker.trackEvent("download_image_in_browser", params);

                //track total
                EventTracker eventTracker2 = EventTracker.getInstance();
                HashMap params2 = a_2.c("web_url", url);
                params2.put("web_url_host", StringUtils.getHost2(url));
                params2.put("count", String.valueOf(imageCount));
                eventTracker2.trackEvent("click_image_download_button_v2", params2);
            }
            if (numVideos > 0) {
                ConfigManager.getInstance().getClass();

                EventTracker eventTracker = EventTracker.getInstance();

                HashMap params = a_2.c("web_url", url);
                params.put("host", StringUtils.getHost2(url));
                params.put("source", String.valueOf(source));
                eventTracker.trackEvent("download_video_in_browser", params);

                //track total
                EventTracker eventTracker3 = EventTracker.getInstance();

                HashMap params3 = a_2.c("web_url", url);
                params3.put("web_url_host", StringUtils.getHost2(url));
                params3.put("count", String.valueOf(numVideos));
                eventTracker3.trackEvent("click_video_download_button_v2", params3);
            }
        }

        // A null source skips this step; otherwise the source is compared with string resources
        // read through the application context.
        if (sourceApp != null) {
            if (sourceApp.equals(AppContextHolder.appContext.getString(R.string.instagram))) {

                ConfigManager.getInstance().getClass();

                // Both matching branches report the two counts through trackSocialDownload before
                // sending the click event.
                ConfigManager.trackSocialDownload(imageCount, numVideos, sourceApp, url);
                ConfigManager.getInstance().getClass();
                // w_2.a(2) picks the click event: a result of 0 sends the fb event, 1 sends the
                // ins event, and any other value sends nothing.
                int k2 = w_2.a(2);
                if (k2 != 0) {
                    if (k2 == 1) {
                        EventTracker.getInstance()
                                .trackEvent("click_download_for_ins", null);
                    }
                } else {
                    EventTracker.getInstance().trackEvent("click_download_for_fb", null);
                }
            } else if (sourceApp.equals(AppContextHolder.appContext.getString(R.string.facebook))) {
                ConfigManager.getInstance().getClass();

                ConfigManager.trackSocialDownload(imageCount, numVideos, sourceApp, url);
                ConfigManager.getInstance().getClass();
                // The same selection as above, but with argument 1 for the facebook resource.
                int k3 = w_2.a(1);
                if (k3 == 0) {
                    EventTracker.getInstance().trackEvent("click_download_for_fb", null);
                    return;
                } else if (k3 == 1) {
                    EventTracker.getInstance()
                            .trackEvent("click_download_for_ins", null);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
