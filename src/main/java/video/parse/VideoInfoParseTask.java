/*
 * Builds a VideoInfo from a JSON object that page parsing produced. It copies the thumbnail,
 * group, title, duration, header and referer fields. Each object in video_url_list becomes a
 * VideoUrlEntry, and each audio_url_list object with a group_id is stored under that id. When a
 * page URL is set it posts a SecurityLockTask with the result. When at least one video URL was
 * collected and the injector has a listener, it also posts a ScanTaskRunnable carrying the bridge
 * and the info.
 */
package video.parse;

import android.text.TextUtils;

import com.applovin.impl.adview.c0_2;

import common.AppContextHolder;

import app.downloadtask.WatermarkType;

import app.notification.ScanTaskRunnable;

import app.ui.tasks.SecurityLockTask;

import video.VideoInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses JSON to construct and fetch video info into VideoInfo object.
 */
public final class VideoInfoParseTask implements Runnable {

    public final JsInjector.JsBridge taskInfo;
    public final JSONObject videoJson;

    public final String pageUrl;   // Could be null

    /**
     * Title used when the JSON gives neither title nor name.
     */
    public final String defaultTitle;
    public final String uploaderName;
    /**
     * Copied into the result only when pageUrl is non-null.
     */
    public final String platformName;
    public VideoInfoParseTask(JsInjector.JsBridge taskInfo, JSONObject videoJson,
                              String webpageUrl, String defaultTitle,
                              String uploaderName, String platfromName){
        this.taskInfo = taskInfo;
        this.videoJson = videoJson;
        this.pageUrl = webpageUrl;

        this.defaultTitle = defaultTitle;
        this.uploaderName = uploaderName;
        this.platformName = platfromName;
    }

    @Override
    public final void run() {

        JsInjector.JsBridge task = this.taskInfo;
        // The bridge's tag prefixes the log lines at the end of run.
        String taskLogString = task.tag;

        // Initialize a temporary VideoInfo
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.pageUrl = pageUrl;

        JSONObject responseJsonObject = videoJson;

        String thumbnailString = responseJsonObject.optString("thumbnail_url");

        // Inline data: URIs are skipped and an empty value is ignored, so only a thumbnail address
        // is stored.
        if (!TextUtils.isEmpty(thumbnailString) && !thumbnailString.startsWith("data:")) {
            videoInfo.thumbnailUrl = thumbnailString;
        }
        String headers = responseJsonObject.optString("headers");
        String possibleReferer = responseJsonObject.optString("possible_referer_list");
        String groupIdString = responseJsonObject.optString("group_id");
        if (!TextUtils.isEmpty(groupIdString)) {
            // The group id string is reduced to its hashCode, so equal strings give the same int,
            // though different strings can collide.
            videoInfo.groupId = groupIdString.hashCode();
        }

        c0_2.b(new StringBuilder("group id:"), videoInfo.groupId, JsInjector.LOG);
        // optString returns an empty string, not null, when the key is missing.
        videoInfo.groupM3u8Url = responseJsonObject.optString("group_m3u8_url");

        videoInfo.title = responseJsonObject.optString("title");
        // Title falls back from title to name to defaultTitle; for example, {"name":"Clip"} with
        // no title gives Clip.
        if (TextUtils.isEmpty(videoInfo.title)) {
            videoInfo.title = responseJsonObject.optString("name");
        }

        if (TextUtils.isEmpty(videoInfo.title)) {
            videoInfo.title = defaultTitle;
        }
        if (videoInfo.pageUrl != null) {
            videoInfo.platform = platformName;
        }
        videoInfo.uploader = uploaderName;
        videoInfo.duration = responseJsonObject.optString("video_duration");

        // The list is created even when no entries follow, so the size check at the end never
        // meets null.
        videoInfo.videoUrls = new ArrayList<>();

        JSONArray videoUrlList = responseJsonObject.optJSONArray("video_url_list");
        if (videoUrlList != null) {
            for (int i = 0; i < videoUrlList.length(); i++) {
                VideoInfo.VideoUrlEntry videoUrlInfo = new VideoInfo.VideoUrlEntry();
                JSONObject videoUrlObject = videoUrlList.optJSONObject(i);
                // Entries that are not JSON objects are skipped, and the entry created just above
                // is dropped.
                if (videoUrlObject == null) {
                    continue;
                }
                videoUrlInfo.url = videoUrlObject.optString("video_url");

                // m3u8_url is used only when video_url is empty and the key exists, and it marks
                // the entry as an m3u8 playlist.
                if (TextUtils.isEmpty(videoUrlInfo.url) && videoUrlObject.has("m3u8_url")) {
                    videoUrlInfo.url = videoUrlObject.optString("m3u8_url");
                    videoUrlInfo.isM3u8 = true;
                }
                if (videoUrlObject.has("audio_id")) {
                    videoUrlInfo.audioId = videoUrlObject.optString("audio_id");
                }
                videoUrlInfo.format = videoUrlObject.optString("format");

                String videoQualityString = videoUrlObject.optString("quality");
                // Without no_watermark the field keeps its default; with it, true gives
                // NoWatermark and false gives WithWatermark.
                if (videoUrlObject.has("no_watermark")) {
                    videoUrlInfo.watermark = videoUrlObject.optBoolean("no_watermark", false)
                            ?WatermarkType.NoWatermark:WatermarkType.WithWatermark;
                }

                if (!TextUtils.isEmpty(videoQualityString)) {
                    try {
                        // A trailing p is cut at its last occurrence, so 720p gives 720 and 1080
                        // gives 1080. Text such as HD fails to parse, is logged, and leaves
                        // quality unchanged.
                        if (videoQualityString.endsWith("p")) {
                            videoUrlInfo.quality = Integer.parseInt(videoQualityString.substring(0, videoQualityString.lastIndexOf("p")));
                        } else {
                            videoUrlInfo.quality = Integer.parseInt(videoQualityString);
                        }
                    } catch (NumberFormatException e) {
                        JsInjector.LOG.error(null, e);
                    }
                }

                videoUrlObject.optBoolean("preferred");
                // Every entry shares the single top-level headers string.
                videoUrlInfo.headers = headers;
                // The referer is set inside the loop, so it stays unset when the list holds no
                // object entries; a missing value becomes an empty string.
                videoInfo.referer = TextUtils.isEmpty(possibleReferer) ? "" : possibleReferer;

                videoInfo.videoUrls.add(videoUrlInfo);
            }
        }

        JSONArray audioUrlList = responseJsonObject.optJSONArray("audio_url_list");
        if (audioUrlList != null) {
            for (int i = 0; i < audioUrlList.length(); i++) {
                VideoInfo.AudioUrlEntry audioUrlInfo = new VideoInfo.AudioUrlEntry();
                JSONObject audioUrlObject = audioUrlList.optJSONObject(i);
                if (audioUrlObject == null) {
                    continue;
                }
                String groupId = audioUrlObject.optString("group_id");
                audioUrlObject.optString("name");
                audioUrlInfo.url = audioUrlObject.optString("url");
                // Audio entries without a group_id are not kept; the rest are stored under their
                // group_id.
                if (!TextUtils.isEmpty(groupId)) {
                    videoInfo.audioUrls.put(groupId, audioUrlInfo);
                }

            }
        }

        if (!TextUtils.isEmpty(videoInfo.pageUrl)) {
            // Posted before the video-count check, so it runs even when no video URL was found.
            AppContextHolder.post(new SecurityLockTask(videoInfo, 3));
        }


        if (videoInfo.videoUrls.size() > 0) {
            JsInjector.LOG.info(taskLogString + " " + "Video Url Data Fetched. Size: " + videoInfo.videoUrls.size());
            // Without a listener the parsed info goes no further than the log line above.
            if (task.injector.listener != null) {
                AppContextHolder.post(new ScanTaskRunnable(3, task, videoInfo));
            }
        } else {
            // Results with no video URL are only logged and are not passed on.
            JsInjector.LOG.info(taskLogString + " No video url list");
        }
    }
}
