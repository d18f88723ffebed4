/*
 * Turns the selected video download results and selected media items into DownloadEntryData
 * records and gives each batch to the DownloadTaskManager. It then raises a daily download counter
 * and posts a follow-up to the main thread. The results from the SparseArray form the first batch.
 * The media items form the second batch, built differently for each of two extra types. The
 * presenter's view is read once for each batch, so each batch depends on a view being attached at
 * that moment. The final post always happens. The counter step depends only on this.view's context
 * and the guide check.
 */
package app.ui.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.datastore.preferences.protobuf.w_2;
import androidx.fragment.app.o_2;

import com.applovin.impl.cb_2;
import com.bykv.vk.openvk.preload.geckox.c.j_2;
import com.mbridge.msdk.advanced.manager.e_2;
import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.ads.loader.DownloadDirProvider;
import app.download2.DownloadTaskManager;
import app.downloadtask.DownloadTaskInfo;
import app.model.MediaItem2;
import app.settings2.AppPrefs;
import app.util.FileUtils;
import common.AppContextHolder;
import common.Logger2;
import logging.LogUtil;
import parser.ParsedMediaInfo;
import prefs.PreferenceStore;
import textutil.SpannableUtils;
import app.contract.DownloadSelectView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SaveSelectedDownloadsTask implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    /**
     * Used only as the argument of j_2.g when setting platform on result entries and on
     * DownloadTaskInfo items; ParsedMediaInfo items use j_2.e of their web url instead.
     */
    public final int sourceType;
    /**
     * Keyed by int, with DownloadTaskInfo values that run reads by key.
     */
    public final SparseArray results;
    /**
     * Copied into every entry built from results; the image entries do not set it.
     */
    public final int taskGroupId;
    public final List images;
    /**
     * Separate from the presenter's view; run uses it only to get the context for the counter at
     * the end.
     */
    public final DownloadSelectView view;

    public SaveSelectedDownloadsTask(ImageAndVideoDownloadSelectPresenter imageAndVideoDownloadSelectPresenter, int sourceType, SparseArray selectedVideoDownloadResults, int taskGroupId, List downloadedImages, DownloadSelectView view) {
        this.presenter = imageAndVideoDownloadSelectPresenter;
        this.sourceType = sourceType;
        this.results = selectedVideoDownloadResults;
        this.taskGroupId = taskGroupId;
        this.images = downloadedImages;
        this.view = view;
    }
    @Override
    public final void run() {
        Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
        ImageAndVideoDownloadSelectPresenter imageAndVideoDownloadSelectPresenter = this.presenter;
        DownloadSelectView selectView = (DownloadSelectView) imageAndVideoDownloadSelectPresenter.view;
        int sType = this.sourceType;
        SparseArray results = this.results;
        // The first batch is skipped when the view is detached or there are no results, so a null
        // or empty SparseArray never calls addTasks here.
        if (selectView != null && results != null && results.size() != 0) {
            ArrayList downloadEntries = new ArrayList();
            for (int index = 0; index < results.size(); index++) {
                // Walks by index and reads by key, so sparse keys such as 0, 5 and 9 are all
                // visited.
                int key = results.keyAt(index);
                DownloadTaskInfo downloadResult = (DownloadTaskInfo) results.get(key);
                // A null value is logged with its index and skipped, so the batch can be shorter
                // than results.size().
                if (downloadResult == null) {
                    StringBuilder sb = new StringBuilder("downloadResult is null, index:");
                    sb.append(index);
                    logger.error(sb.toString(), null);
                } else {
                    DownloadEntryData downloadEntryData = new DownloadEntryData();
                    String mimeType = downloadResult.mimeType;
                    // An empty mime type falls back to video/mp4, both for the entry and for the
                    // extension lookup below.
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "video/mp4";
                    }
                    downloadEntryData.mimeType = mimeType;
                    // File name rule: a thumbnailUrl that contains a dot is used as is. Otherwise
                    // an empty name gives current millis plus ".mp4", for example "12345.mp4" when
                    // the clock reads 12345 ms. Otherwise the name gets the extension for the mime
                    // type, or ".mp4" when no extension is known.
                    if (!TextUtils.isEmpty(downloadResult.thumbnailUrl) && downloadResult.thumbnailUrl.contains(".")) {
                        downloadEntryData.fileName = downloadResult.thumbnailUrl;
                    } else if (TextUtils.isEmpty(downloadResult.name)) {
                        downloadEntryData.fileName = System.currentTimeMillis() + ".mp4";
                    } else {
                        String extension = FileUtils.getExtensionFromMimeType(mimeType);
                        if (extension == null) {
                            extension = ".mp4";
                        }
                        downloadEntryData.fileName = e_2.d(new StringBuilder(), downloadResult.name, extension);
                    }
                    downloadEntryData.url = downloadResult.url;
                    downloadEntryData.sourceFileName = downloadResult.fileName;
                    // The fields are copied across to differently named entry fields: filePath
                    // goes to thumbnailUrl, savePath to duration, and fileName to sourceFileName.
                    downloadEntryData.thumbnailUrl = downloadResult.filePath;
                    downloadEntryData.cookie = downloadResult.cookie;
                    downloadEntryData.userAgent = downloadResult.userAgent;
                    downloadEntryData.webUrl = downloadResult.pageUrl;
                    downloadEntryData.title = downloadResult.title;
                    downloadEntryData.duration = downloadResult.savePath;
                    downloadEntryData.fileSize = downloadResult.fileSize;
                    downloadEntryData.paused = downloadResult.paused;
                    downloadEntryData.sourceName = downloadResult.sourceName;
                    downloadEntryData.quality = downloadResult.quality;
                    downloadEntryData.taskGroupId = this.taskGroupId;
                    // Each new entry starts with downloadId -1 and a null extraInfo.
                    downloadEntryData.downloadId = -1L;
                    downloadEntryData.extraInfo = null;
                    downloadEntryData.sourceId = downloadResult.sourceId;
                    downloadEntryData.platform = j_2.g(sType);
                    downloadEntries.add(downloadEntryData);
                }
            }
            // All non-null results go to the manager in a single addTasks call, with the instance
            // looked up from the view's context.
            DownloadTaskManager.getInstance(selectView.getContext()).addTasks(downloadEntries);
        }
        DownloadSelectView imageDownloadView =
                (DownloadSelectView) imageAndVideoDownloadSelectPresenter.view;
        // The view is read again instead of reusing selectView, so the image batch needs its own
        // attached view and a non-null context, whether or not results existed.
        if (imageDownloadView != null) {
            Context context = imageDownloadView.getContext();
            if (context != null) {
                List images = this.images;
                if (images != null && images.size() > 0) {
                    ArrayList downloadEntries = new ArrayList();
                    // Each item is logged. Items whose extra is neither DownloadTaskInfo nor
                    // ParsedMediaInfo are then skipped.
                    for (MediaItem2 mediaItem2 : (List<MediaItem2>) images) {
                        o_2.c(new StringBuilder("downloadImages, path: ").append(mediaItem2.path)
                                .append(", mimeType:"), mediaItem2.mimeType, logger);
                        Object extra = mediaItem2.extra;
                        if (extra instanceof DownloadTaskInfo) {
                            DownloadTaskInfo downloadTaskInfo = (DownloadTaskInfo) mediaItem2.extra;
                            String mimeType2 
                                    = !TextUtils.isEmpty(mediaItem2.mimeType)
                                    ? mediaItem2.mimeType : "image/*";
                            DownloadTaskInfo downloadTaskInfo2 = (DownloadTaskInfo) mediaItem2.extra;
                            // The DownloadTaskInfo is changed in place. Its thumbnailUrl becomes
                            // the base of the file name, taken from the item name, or from current
                            // millis when both are null.
                            if (downloadTaskInfo2.thumbnailUrl == null) {
                                String str = mediaItem2.name;
                                if (str != null) {
                                    downloadTaskInfo2.thumbnailUrl = str;
                                }
                            }
                            if (downloadTaskInfo2.thumbnailUrl == null) {
                                downloadTaskInfo2.thumbnailUrl = String.valueOf(System.currentTimeMillis());
                            }
                            if (!downloadTaskInfo2.thumbnailUrl.contains(".")) {
                                downloadTaskInfo2.thumbnailUrl = downloadTaskInfo2.thumbnailUrl + FileUtils.getExtensionFromMimeType(mimeType2);
                            } else {
                                downloadTaskInfo2.thumbnailUrl = new File(mediaItem2.path).getName();
                            }
                            String fileName = FileUtils.sanitizeFileName(downloadTaskInfo2.thumbnailUrl);
                            // If the sanitized name has no extension, it gets the mime-type
                            // extension appended.
                            if (TextUtils.isEmpty(FileUtils.getExtension(fileName))) {
                                fileName = SpannableUtils.builderOf(fileName)
                                        .append(FileUtils.getExtensionFromMimeType(mimeType2)).toString();
                            }
                            // The target path is the download dir for the mime type followed
                            // directly by the sanitized name; no separator is inserted between
                            // them here.
                            String newPath = DownloadDirProvider.getDownloadDir(imageDownloadView.getContext(), mimeType2) + FileUtils.sanitizeFileName(fileName);
                            logger.debug("newPath: " + newPath);
                            DownloadEntryData downloadEntryData = new DownloadEntryData();
                            downloadEntryData.fileName = fileName;
                            downloadEntryData.mimeType = mimeType2;
                            downloadEntryData.url = downloadTaskInfo.url;
                            downloadEntryData.title = downloadTaskInfo.title;
                            downloadEntryData.filePath = downloadTaskInfo.filePath;
                            downloadEntryData.cookie = downloadTaskInfo.cookie;
                            downloadEntryData.userAgent = downloadTaskInfo.userAgent;
                            downloadEntryData.webUrl = downloadTaskInfo.pageUrl;
                            downloadEntryData.savePath = newPath;
                            downloadEntryData.paused = mediaItem2.paused;
                            downloadEntryData.localPath = mediaItem2.path;
                            downloadEntryData.sourceName = downloadTaskInfo.sourceName;
                            downloadEntryData.width = downloadTaskInfo.width;
                            downloadEntryData.height = downloadTaskInfo.height;

                            downloadEntryData.downloadId = -1L;
                            downloadEntryData.extraInfo = null;
                            downloadEntryData.platform = j_2.g(sType);
                            downloadEntryData.tag = null;
                            downloadEntryData.payload = null;
                            downloadEntries.add(downloadEntryData);
                        } else if (extra instanceof ParsedMediaInfo) {
                            DownloadEntryData downloadEntryData = new DownloadEntryData();
                            String mimeType;
                            if (!TextUtils.isEmpty(mediaItem2.mimeType)) {
                                mimeType = mediaItem2.mimeType;
                            } else {
                                int mediaType = w_2.a(mediaItem2.type);
                                if (mediaType != 0) {
                                    if (mediaType == 1) {
                                        mimeType = "video/mp4";
                                    } else {
                                        mimeType = null;
                                    }
                                } else {
                                    mimeType = "image/*";
                                }
                            }
                            // The extension is appended only when both the name and the mime type
                            // are non-empty; a null mime type leaves the name as it is and is
                            // passed unchanged to getDownloadDir.
                            if (!TextUtils.isEmpty(mediaItem2.name)
                                    && !TextUtils.isEmpty(mimeType)) {
                                // This changes the item object itself, so anything holding the
                                // same MediaItem2 sees the longer name.
                                mediaItem2.name = mediaItem2.name + FileUtils.getExtensionFromMimeType(mimeType);
                            }
                            String newPath = DownloadDirProvider.getDownloadDir(imageDownloadView.getContext(), mimeType) + FileUtils.sanitizeFileName(mediaItem2.name);
                            LogUtil.logConcat("newPath: ", newPath, logger);
                            downloadEntryData.fileName = mediaItem2.name;
                            downloadEntryData.mimeType = mimeType;
                            downloadEntryData.url = mediaItem2.url;
                            downloadEntryData.sourceFileName = mediaItem2.sourceFileName;
                            downloadEntryData.savePath = newPath;
                            downloadEntryData.filePath = mediaItem2.filePath;
                            downloadEntryData.paused = mediaItem2.paused;
                            ParsedMediaInfo mediaInfo = (ParsedMediaInfo) mediaItem2.extra;
                            String webUrl = mediaInfo.webUrl;
                            downloadEntryData.webUrl = webUrl;
                            downloadEntryData.title = mediaInfo.title;
                            downloadEntryData.sourceName = mediaInfo.sourceName;
                            downloadEntryData.downloadId = -1L;
                            downloadEntryData.extraInfo = null;
                            downloadEntryData.tag = null;
                            downloadEntryData.payload = null;
                            // Platform here comes from the item's web url, not from sourceType.
                            downloadEntryData.platform = j_2.g(j_2.e(webUrl));
                            downloadEntries.add(downloadEntryData);
                        }
                    }
                    // addTasks runs whenever images was non-empty, even if no item had a usable
                    // extra and the batch is empty.
                    DownloadTaskManager.getInstance(context).addTasks(downloadEntries);
                }
            }
        }
        // The counter uses the view passed to the constructor, not the presenter's view, and needs
        // only its context to be non-null.
        Context context2 = this.view.getContext();
        // The bundled guide video does not count as a user download
        if (context2 != null
                && (results == null || results.size() != 1 || results.get(0) == null || !"file:///android_asset/guide/assets/guide.mov".equals(((DownloadTaskInfo) results.get(0)).url))) {
            logger.debug("daily download count ++");
            PreferenceStore preferenceStore = AppPrefs.PREFS;
            // A read-modify-write of the stored long that starts from 0 when unset; for example, a
            // stored 4 becomes 5.
            preferenceStore.putLong(context2, "daily_download_count", preferenceStore.getLong(context2, "daily_download_count", 0L) + 1);
        }
        // Posted last, after both batch steps and the counter update have returned.
        AppContextHolder.runOnMainThread(new cb_2(imageAndVideoDownloadSelectPresenter, 3));
    }
}
