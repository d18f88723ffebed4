/*
 * Runs one of four jobs, chosen by type, with first and second holding that job's two inputs. Type
 * 0 starts the Adjust SDK once a Firebase user id is known, and type 1 records which Facebook and
 * billing library classes are present. Type 2 adds a detected video to the VideoManager's
 * per-group task lists, and any other type hands an exception to an ErrorReporter. The type 2 job
 * shares state with other runs: the groupTasks lock guards both groupTasks and taskProgress, and
 * lastAddedTimes has its own lock. That job blocks for seconds in sleeps and latch waits.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.applovin.impl.adview.c0_2;

import app.download2.DownloadCallbackAdapter;
import app.download2.VideoManager;
import app.downloadtask.DownloadInfo;
import app.downloadtask.DownloadRequest;
import app.downloadtask.DownloadTaskInfo;
import app.downloadtask.TaskProgress;
import app.downloadtask.WatermarkType;
import app.download2.DownloadTaskManager;
import app.util.FileUtils;
import app.util.StringUtils;

import common.DeviceIdUtils;
import common.Logger2;

import download.DownloadEngine;

import core.ErrorReporter;

import app.parse.ParamParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import m3u8.M3u8Parser;
import m3u8.ParseResult;
import m3u8.Segment;

import org.json.JSONObject;


/**
 * Each branch of run casts first and second to its own types, so a pair built for one type throws
 * ClassCastException under another.
 */
public final class DownloadTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DownloadTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }


    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The AdRevenueHandler here only carries the dialog fragment and the
                // AdPaidEventReporter as its two fields; its listener methods play no part in this
                // branch.
                AdRevenueHandler adRevenueHandler = (AdRevenueHandler) this.first;
                String str = (String) this.second;
                BottomTipsDialogFragment bottomTipsDialogFragment = (BottomTipsDialogFragment) adRevenueHandler.first;
                AdPaidEventReporter adPaidEventReporter = (AdPaidEventReporter) adRevenueHandler.second;
                BottomTipsDialogFragment.LOG.info("Got firebaseUserId, firebaseUser: " + str);
                // The Adjust environment is fixed to production; only the log level varies, DEBUG
                // when the fragment's debugMode is set and WARN otherwise.
                AdjustConfig adjustConfig = new AdjustConfig(bottomTipsDialogFragment.context, bottomTipsDialogFragment.appToken, "production");
                adjustConfig.setLogLevel(bottomTipsDialogFragment.debugMode ? LogLevel.DEBUG : LogLevel.WARN);
                // Global callback parameters are registered before initSdk so they are in place
                // when the SDK starts; firebase_user_id is left out when the Firebase lookup
                // failed and str is null.
                Adjust.addGlobalCallbackParameter("dcid", DeviceIdUtils.getDeviceId(bottomTipsDialogFragment.context));
                if (str != null) {
                    Adjust.addGlobalCallbackParameter("firebase_user_id", str);
                }
                Adjust.initSdk(adjustConfig);
                // The paid-event reporter runs only after the SDK has been started.
                adPaidEventReporter.run();
                return;
            }
            case 1: {
                Context context = (Context) this.first;
                com.facebook.appevents.n_2 eventsLogger = (com.facebook.appevents.n_2) this.second;
                Bundle bundle = new Bundle();
                // The two arrays are parallel: index i pairs a class name with its bundle key, and
                // the loop bound of 11 equals both lengths.
                String[] kitClassNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] kitKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // One bit per kit class found on the classpath; logged only when the set changes
                int kitsBitmask = 0;
                for (int i = 0; i < 11; i++) {
                    try {
                        Class.forName(kitClassNames[i]);
                        bundle.putInt(kitKeys[i], 1);
                        // Bit i marks class i as found; for example, with only Core (i = 0) and
                        // Login (i = 1) present, the mask is 1 | 2 = 3.
                        kitsBitmask |= 1 << i;
                    } catch (ClassNotFoundException unused) {
                    }
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The stored mask defaults to 0, so when no class is found nothing is stored or
                // passed on. The new mask is saved before the call, so a later run with the same
                // set of classes skips it.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply();
                    eventsLogger.h(bundle, "fb_sdk_initialize");
                }
                return;
            }
            case 2: {
                VideoManager videoManager = (VideoManager) this.first;
                DownloadInfo downloadInfo = (DownloadInfo) this.second;
                Logger2 logger2 = VideoManager.LOG;
                androidx.fragment.app.o_2.c(new StringBuilder("Add video. defaultName:").append(downloadInfo.title)
                        .append(", Url:"), downloadInfo.url, logger2);
                // Every way out of this labelled block, including duplicates, data: URLs and
                // filtered sizes or types, still reaches the VideoAddedEvent post at the end.
                addVideo:
                {
                    Map groupMap;
                    // groupTasks maps a groupKey to a map of URL to DownloadTaskInfo. The group
                    // map is created on first use and kept in groupMap for the final insert. This
                    // lock is released before the slow probing, so the URL check is repeated
                    // later.
                    synchronized (videoManager.groupTasks) {
                        groupMap = (Map) videoManager.groupTasks.get(downloadInfo.groupKey);
                        if (groupMap == null) {
                            groupMap = new HashMap();
                            videoManager.groupTasks.put(downloadInfo.groupKey, groupMap);
                        }
                        if (groupMap.containsKey(downloadInfo.url)) {
                            logger2.info("Already exist. " + downloadInfo.url);
                            break addVideo;
                        }
                    }
                    String sourceUrl = downloadInfo.url;
                    // Inline data: URLs are logged and dropped without probing or adding a task.
                    if (sourceUrl != null && sourceUrl.startsWith("data:")) {
                        androidx.fragment.app.o_2.c(new StringBuilder("Url is start with data:, skip add video. Url:"),
                                downloadInfo.url, logger2);
                    } else {
                        // VideoAddingEvent is posted only for URLs that passed the early duplicate
                        // and data: checks.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VideoManager.VideoAddingEvent());
                        if (downloadInfo.isM3u8) {
                            logger2.info("isM3U8 : true");
                            // The playlist is parsed only when the size or the duration is still
                            // missing; otherwise the stored values are used as they are.
                            if (downloadInfo.size <= 0L || downloadInfo.duration == null) {
                                HashMap headerMap = ParamParser.parseMap(downloadInfo.headersJson);
                                ArrayList referers = ParamParser.parseList(downloadInfo.refererList);
                                try {
                                    // Parses the playlist with the stored headers and referers; an
                                    // IOException goes to the catch below and leaves size and
                                    // duration unchanged.
                                    ParseResult parseResult = M3u8Parser.parse(downloadInfo.url, headerMap, referers, 2, 0);
                                    Map<String, String> headers = parseResult.headers;
                                    // Headers returned by the parse replace the stored headers
                                    // JSON only when they are non-null.
                                    String headersJson = headers != null ? new JSONObject(headers).toString() : null;
                                    if (headersJson != null) {
                                        downloadInfo.headersJson = headersJson;
                                    }
                                    ArrayList<Segment> segments = parseResult.segments;
                                    float totalDuration = 0.0f;
                                    if (segments != null && segments.size() > 0) {
                                        for (int i = 0; i < segments.size(); i++) {
                                            totalDuration += segments.get(i).duration;
                                        }
                                        // A size is estimated only with two or more segments: with
                                        // more than two, the second segment is probed; with
                                        // exactly two, the first. A single-segment playlist keeps
                                        // its old size.
                                        if (segments.size() > 1) {
                                            Segment segment = segments.size() > 2 ? segments.get(1) : segments.get(0);
                                            if (segment != null) {
                                                // Probe one segment, up to three attempts
                                                int attempts = 0;
                                                float segmentSize;
                                                while (true) {
                                                    segmentSize = VideoManager.probeSize(segment, headers);
                                                    if (segmentSize > 0.0f) {
                                                        break;
                                                    }
                                                    // Every failed probe, including the third, is
                                                    // followed by a 200 ms sleep, so three failures cost
                                                    // about 600 ms plus probe time and leave segmentSize
                                                    // at 0.
                                                    attempts++;
                                                    try {
                                                        Thread.sleep(200L);
                                                    } catch (InterruptedException e) {
                                                        logger2.error(null, e);
                                                    }
                                                    if (attempts >= 3) {
                                                        segmentSize = 0.0f;
                                                        break;
                                                    }
                                                }
                                                // Retry with each known referer until one gives a size
                                                if (referers.size() > 0 && segmentSize == 0.0f) {
                                                    for (int i = 0; i < referers.size(); i++) {
                                                        // headers is the same map as parseResult.headers, so
                                                        // each referer overwrites the previous one in the
                                                        // parse result. On success the JSON is rebuilt from
                                                        // that map, which now holds the working referer. If
                                                        // no referer works, the stored JSON is left
                                                        // untouched.
                                                        headers.put("referer", (String) referers.get(i));
                                                        segmentSize = VideoManager.probeSize(segment, headers);
                                                        if (segmentSize > 0.0f) {
                                                            Map<String, String> updatedHeaders = parseResult.headers;
                                                            String updatedJson = updatedHeaders != null ? new JSONObject(updatedHeaders).toString() : null;
                                                            if (updatedJson != null) {
                                                                downloadInfo.headersJson = updatedJson;
                                                                parseResult.headers = updatedHeaders;
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                                // The probed value is scaled by the summed duration;
                                                // for example, 50000 with 120 seconds of segments
                                                // gives 6000000. If every probe failed, size becomes
                                                // 0.
                                                downloadInfo.size = (long) (segmentSize * totalDuration);
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(downloadInfo.fileName)) {
                                        // Adds one ninth using integer division, so 9000000
                                        // becomes 10000000 and 8 stays 8.
                                        downloadInfo.size += downloadInfo.size / 9;
                                    }
                                    // Adding 1 before truncation rounds the clock up: 59.4 s gives
                                    // 60, an exact 60.0 gives 61, and a playlist with no segments
                                    // gives 1.
                                    downloadInfo.duration = StringUtils.formatClock((long) (totalDuration + 1.0f));
                                } catch (IOException e) {
                                    logger2.error(null, e);
                                }
                            }
                        } else if (downloadInfo.size <= 0L || downloadInfo.mimeType == null) {
                            // Up to three attempts, cut short once 8 seconds have passed since
                            // startTime.
                            long startTime = System.currentTimeMillis();
                            int attempts = 0;
                            while (true) {
                                boolean filled;
                                // The bundled guide asset gets fixed size and MIME values without
                                // any network request.
                                if (downloadInfo.url.equalsIgnoreCase("file:///android_asset/guide/assets/guide.mov")) {
                                    downloadInfo.size = 3603079L;
                                    downloadInfo.mimeType = "video/mp4";
                                    filled = true;
                                } else {
                                    // The latch is handed only to the callback adapter. filled is
                                    // true only if it is counted down twice within 5 seconds; a
                                    // timeout or an interrupt counts as a failed attempt.
                                    CountDownLatch countDownLatch = new CountDownLatch(2);
                                    DownloadEngine downloadEngine = new DownloadEngine(videoManager.context);
                                    downloadEngine.callback = new DownloadCallbackAdapter(downloadInfo, countDownLatch);
                                    DownloadRequest downloadRequest = new DownloadRequest();
                                    // The request id is the URL's hash code, so the same URL
                                    // always gets the same id.
                                    downloadRequest.id = downloadInfo.url.hashCode();
                                    downloadRequest.url = downloadInfo.url;
                                    downloadRequest.userAgent = downloadInfo.userAgent;
                                    downloadRequest.groupKey = downloadInfo.groupKey;
                                    downloadRequest.cookie = downloadInfo.cookie;
                                    downloadRequest.isM3u8 = downloadInfo.isM3u8;
                                    downloadRequest.headers = downloadInfo.headersJson;
                                    String mimeType = downloadInfo.mimeType;
                                    // An existing MIME type containing "image" marks the request
                                    // as an image.
                                    if (mimeType != null && mimeType.contains("image")) {
                                        downloadRequest.isImage = true;
                                    }
                                    downloadRequest.autoStart = true;
                                    downloadEngine.start(downloadRequest);
                                    try {
                                        filled = countDownLatch.await(5L, TimeUnit.SECONDS);
                                    } catch (InterruptedException e) {
                                        logger2.error(null, e);
                                        filled = false;
                                    }
                                }
                                if (filled) {
                                    break;
                                }
                                attempts++;
                                try {
                                    Thread.sleep(200L);
                                } catch (InterruptedException e) {
                                    logger2.error(null, e);
                                }
                                // Example: if each wait times out, the first attempt ends near 5.2
                                // s and a second one starts. That one ends near 10.4 s, past 8000
                                // ms, so no third attempt runs. Size or MIME type may then still
                                // be missing, and the filters below decide.
                                if (attempts < 3 && System.currentTimeMillis() - startTime < 8000L) {
                                    continue;
                                }
                                androidx.fragment.app.o_2.c(new StringBuilder("fillVideoSizeAndMimeType failed and url: "),
                                        downloadInfo.url, logger2);
                                break;
                            }
                        }
                        long totalSize = downloadInfo.size;
                        // 307200 bytes is 300 × 1024, matching the log text. An unknown size of 0
                        // is not filtered here, and the check applies only when j_2.e of the
                        // groupKey returns 8.
                        if (totalSize > 0L && totalSize < 307200L && com.bykv.vk.openvk.preload.geckox.c.j_2.e(downloadInfo.groupKey) == 8) {
                            c0_2.b(new StringBuilder("Size is less than 300K. Pass. Size: "), downloadInfo.size, logger2);
                        } else if (!downloadInfo.isM3u8 && !DownloadTaskManager.isVideoMimeType(downloadInfo.mimeType)) {
                            androidx.fragment.app.o_2.c(new StringBuilder("mimeType is not video. pass. MimeType: "),
                                    downloadInfo.mimeType, logger2);
                        } else {
                            c0_2.b(new StringBuilder("size = "), downloadInfo.size, logger2);
                            boolean isNew = true;
                            // The check is repeated under the lock because another run may have
                            // added the same URL, or an equivalent task, while this one was
                            // probing.
                            synchronized (videoManager.groupTasks) {
                                Map existing = (Map) videoManager.groupTasks.get(downloadInfo.groupKey);
                                if (existing != null) {
                                    if (existing.containsKey(downloadInfo.url)) {
                                        logger2.info("Already in list. Ignore. Url:" + downloadInfo.url);
                                        isNew = false;
                                    } else {
                                        // A task is also a duplicate when its size equals a
                                        // positive size, or when its quality and watermark match.
                                        for (DownloadTaskInfo taskInfo : (Collection<DownloadTaskInfo>) existing.values()) {
                                            logger2.info("value.size = " + taskInfo.fileSize + " downloadTaskData.size = " + downloadInfo.size);
                                            long currentSize = downloadInfo.size;
                                            // The size rule needs a positive size, so two tasks of
                                            // unknown size never match each other on size.
                                            if (currentSize > 0L && currentSize == taskInfo.fileSize) {
                                                logger2.info("The same size already in list at size deduplication. Ignore. Size: "
                                                        + downloadInfo.size + ", Url:" + downloadInfo.url);
                                                isNew = false;
                                                break;
                                            }
                                            long groupId = downloadInfo.groupId;
                                            // The group rule needs a nonzero groupId and a nonzero
                                            // quality, and compares watermarks for plain equality,
                                            // so two Unknown watermarks count as a match.
                                            if (groupId != 0L) {
                                                int groupQuality = downloadInfo.quality;
                                                if (groupQuality != 0 && groupId == taskInfo.groupId && groupQuality == taskInfo.quality && downloadInfo.watermarkType == taskInfo.watermarkType) {
                                                    logger2.info("The same quality already in list with the same group id. Ignore. quality: "
                                                            + downloadInfo.quality + ", Url:" + downloadInfo.url);
                                                    isNew = false;
                                                    break;
                                                }
                                            }
                                            int quality = downloadInfo.quality;
                                            if (quality != 0 && quality == taskInfo.quality) {
                                                WatermarkType watermarkType = downloadInfo.watermarkType;
                                                // Without a group match, an Unknown watermark never
                                                // counts as a match, so two Unknown tasks of the
                                                // same quality in different groups are both kept.
                                                if (watermarkType != WatermarkType.Unknown && watermarkType == taskInfo.watermarkType) {
                                                    logger2.info("The same quality already in list. Ignore. quality: "
                                                            + downloadInfo.quality + ", wartermarkState: " + downloadInfo.watermarkType + ", Url:"
                                                            + downloadInfo.url);
                                                    isNew = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (isNew) {
                                String url = downloadInfo.url;
                                String groupKey = downloadInfo.groupKey;
                                DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo(url, groupKey);
                                // paused mirrors isM3u8, so playlist tasks start paused; it is set
                                // to the same value again further down.
                                downloadTaskInfo.paused = downloadInfo.isM3u8;
                                if (TextUtils.isEmpty(null)) {
                                    // The display name comes from the sanitized title, truncated
                                    // to its first 50 characters.
                                    String name = FileUtils.sanitizeFileName(downloadInfo.title);
                                    downloadTaskInfo.name = name;
                                    if (name != null && name.length() > 50) {
                                        downloadTaskInfo.name = downloadTaskInfo.name.substring(0, 50);
                                    }
                                } else {
                                    Logger2 fileLogger = FileUtils.LOG;
                                    downloadTaskInfo.thumbnailUrl = null;
                                }
                                // The page's picture of the video; a data: address is not kept.
                                String filePath = downloadInfo.thumbnailUrl;
                                if (filePath != null && !filePath.startsWith("data:")) {
                                    downloadTaskInfo.filePath = filePath;
                                }
                                downloadTaskInfo.mimeType = downloadInfo.mimeType;
                                downloadTaskInfo.fileSize = downloadInfo.size;
                                if (TextUtils.isEmpty(downloadInfo.extension) && !Pattern.compile("^.*\\.mp4(\\?.+)?$", 2).matcher(url).matches()) {
                                    Pattern.compile("^.*\\.3gp(\\?.+)?$", 2).matcher(url).matches();
                                }
                                downloadTaskInfo.quality = downloadInfo.quality;
                                downloadTaskInfo.cookie = downloadInfo.cookie;
                                downloadTaskInfo.watermarkType = downloadInfo.watermarkType;
                                downloadTaskInfo.userAgent = downloadInfo.userAgent;
                                // The formatted duration is stored in savePath, the headers JSON
                                // in sourceName and the referer list in sourceId.
                                downloadTaskInfo.savePath = downloadInfo.duration;
                                downloadTaskInfo.groupId = downloadInfo.groupId;
                                downloadTaskInfo.paused = downloadInfo.isM3u8;
                                downloadTaskInfo.sourceName = downloadInfo.headersJson;
                                downloadTaskInfo.sourceId = downloadInfo.refererList;
                                downloadTaskInfo.fileName = downloadInfo.fileName;
                                downloadTaskInfo.title = downloadInfo.title;
                                c0_2.b(new StringBuilder("groupId = "), downloadInfo.groupId, logger2);
                                synchronized (videoManager.groupTasks) {
                                    // groupMap is the same map object that the first locked step
                                    // stored in groupTasks. Each insert also adds one to the
                                    // group's TaskProgress total, which is created at 0 for a new
                                    // group.
                                    groupMap.put(downloadInfo.url, downloadTaskInfo);
                                    TaskProgress taskProgress = (TaskProgress) videoManager.taskProgress.get(downloadInfo.groupKey);
                                    if (taskProgress == null) {
                                        String progressKey = downloadInfo.groupKey;
                                        taskProgress = new TaskProgress(progressKey);
                                        videoManager.taskProgress.put(progressKey, taskProgress);
                                    }
                                    taskProgress.total++;
                                }
                                synchronized (videoManager.lastAddedTimes) {
                                    // elapsedRealtime counts from boot including deep sleep, so
                                    // these times are not moved by wall-clock changes.
                                    videoManager.lastAddedTimes.put(groupKey, SystemClock.elapsedRealtime());
                                }
                            }
                        }
                    }
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new VideoManager.VideoAddedEvent());
                return;
            }
            default: {
                // Any type other than 0, 1 or 2 lands here and passes the exception to the
                // reporter.
                ErrorReporter errorReporter = (ErrorReporter) this.first;
                Exception exc = (Exception) this.second;
                errorReporter.report(exc);
                return;
            }
        }
    }
}
