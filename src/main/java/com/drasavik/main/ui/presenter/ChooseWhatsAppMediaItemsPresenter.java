/*
 * loadMediaItems shows a progress dialog, runs the static load on POOL and posts a
 * WhatsAppItemsTask carrying the result through mainHandler. load looks in each existing WhatsApp
 * media directory for image and video files by extension. It then swaps every found item for the
 * one already held in known for its path, sorts the list, and builds a flat row list in which a
 * header carrying the day value comes before each day's records. addMediaItems turns the chosen
 * items into MediaSourceInfo entries and hands them, with the download directory, to a
 * FileCopyTask on POOL.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;
import android.util.LongSparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.loader.DownloadDirProvider;
import app.download2.DownloadTaskManager;
import app.download2.FileCopyTask;
import app.downloadtask.MediaSourceInfo;
import app.lock.LongKeyedSetMap;
import app.lock.WhatsAppMediaScanner;
import app.media.model.FileRecord;
import app.media.model.MediaFileInfo;
import app.media.model.SizeHolder;
import app.mvp.BasePresenter;
import app.ui.tasks.NativeVideoAdapter;
import app.ui.tasks.WhatsAppItemsTask;
import common.ExecutorHolder;
import common.Logger2;
import contract.IChooseWhatsAppMediaItemsPresenter;
import contract.IChooseWhatsAppMediaItemsView;
import file.storage.FileHandle;
import file.storage.ThinkFileFactory;
import listadapter.TypedItems;

/**
 * Lists the WhatsApp images and videos (newest day first, a date row before each day) and copies
 * the chosen ones into the downloads.
 */
public class ChooseWhatsAppMediaItemsPresenter extends BasePresenter<IChooseWhatsAppMediaItemsView>
        implements IChooseWhatsAppMediaItemsPresenter {
    public static final Logger2 LOG = Logger2.create(ChooseWhatsAppMediaItemsPresenter.class);

    /** The WhatsApp platform code of the download entries (as for a shared WhatsApp media uri). */
    public static final int SOURCE_WHATSAPP = 6;

    public TypedItems items;
    public int count;
    /**
     * Created only when still null on a load, with an empty LongSparseArray, and kept afterwards,
     * so later loads don't reset what was chosen.
     */
    public LongKeyedSetMap selection;
    /** Each file's item by its path, kept across loads: the selection holds these items, so a reload shows them still chosen. */
    public final ConcurrentHashMap<String, MediaFileInfo> known = new ConcurrentHashMap<>();

    /** What one load found: the rows and the number of media files among them. */
    public static final class LoadResult {
        public TypedItems items;
        public int count;
    }

    @Override
    public final void loadMediaItems() {
        IChooseWhatsAppMediaItemsView view = this.view;
        if (view == null) {
            return;
        }
        if (selection == null) {
            selection = new LongKeyedSetMap();
            selection.sets = new LongSparseArray<>();
        }
        view.showLoadingProgressDialog();
        // The application context is taken on the calling thread, so the background work holds no
        // reference to the view's own context.
        Context context = view.getContext().getApplicationContext();
        ExecutorHolder.POOL.execute(() -> {
            LoadResult result = load(context, known);
            mainHandler.post(new WhatsAppItemsTask(0, this, result));
        });
    }

    public static LoadResult load(Context context, ConcurrentHashMap<String, MediaFileInfo> known) {
        ArrayList<MediaFileInfo> infos = new ArrayList<>();
        // Entries that are missing or aren't directories are skipped.
        for (Object dir : WhatsAppMediaScanner.getMediaDirectories()) {
            File mediaDir = (File) dir;
            if (!mediaDir.isDirectory()) {
                continue;
            }
            FileHandle images = ThinkFileFactory.create(context, new File(mediaDir, "WhatsApp Images"));
            FileHandle videos = ThinkFileFactory.create(context, new File(mediaDir, "WhatsApp Video"));
            infos.addAll(WhatsAppMediaScanner.scanAll(context, 1, new FileHandle[]{images}, ".jpg", ".jpeg", ".png", ".webp", ".gif"));
            infos.addAll(WhatsAppMediaScanner.scanAll(context, 2, new FileHandle[]{videos}, ".mp4", ".3gp", ".mkv", ".webm", ".mov"));
        }
        // computeIfAbsent keeps the first item ever stored for a path, so a file found again
        // reuses that same object, and only a new path stores the freshly scanned one.
        infos.replaceAll(info -> known.computeIfAbsent(info.file.getPath(), path -> info));
        // Newest first: with a.date 20 and b.date 10, Long.compare(10, 20) gives -1, so a sorts
        // ahead. Equal dates fall back to lastModified, also newest first.
        Collections.sort(infos, (a, b) -> {
            int byDate = Long.compare(b.date, a.date);
            return byDate != 0 ? byDate : Long.compare(b.file.lastModified(), a.file.lastModified());
        });

        LoadResult result = new LoadResult();
        result.items = new TypedItems();
        // Starting at Long.MIN_VALUE makes the first item open a header, unless its date is
        // Long.MIN_VALUE itself.
        long day = Long.MIN_VALUE;
        int index = 0;
        for (MediaFileInfo info : infos) {
            if (info.date != day) {
                day = info.date;
                SizeHolder header = new SizeHolder();
                // The header's byteCount field carries the day value here, not a size.
                header.byteCount = day;
                result.items.add(header);
            }
            FileRecord record = new FileRecord();
            record.info = info;
            // index counts only media records, not headers: a day with two files followed by a day
            // with one gives the rows header, 0, 1, header, 2, and count 3.
            record.index = index++;
            result.items.add(record);
        }
        result.count = infos.size();
        return result;
    }

    @Override
    public final void addMediaItems(boolean keepOriginalFiles, HashSet selectedItems) {
        IChooseWhatsAppMediaItemsView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        ArrayList<MediaSourceInfo> entries = new ArrayList<>();
        // The set is raw and each element is cast to MediaFileInfo, so any other element type
        // throws ClassCastException.
        for (Object item : selectedItems) {
            FileHandle file = ((MediaFileInfo) item).file;
            MediaSourceInfo entry = new MediaSourceInfo();
            entry.file = file;
            entry.title = file.getName();
            entry.url = file.getUri().toString();
            // Anything other than type 2 is labelled as an image.
            entry.mimeType = ((MediaFileInfo) item).type == 2 ? "video/*" : "image/*";
            entries.add(entry);
        }
        // keepOriginalFiles is passed through unchanged, SOURCE_WHATSAPP tags the entries'
        // platform, and the NativeVideoAdapter built on this presenter is what the task receives
        // as its callback.
        ExecutorHolder.POOL.execute(new FileCopyTask(DownloadTaskManager.getInstance(context), entries,
                DownloadDirProvider.getDownloadDir(context), new NativeVideoAdapter(this), keepOriginalFiles,
                SOURCE_WHATSAPP));
    }
}
