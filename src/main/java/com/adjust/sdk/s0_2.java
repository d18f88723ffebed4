/*
 * Runnable holding a selector and three untyped arguments. Selector 2 searches primary external
 * storage and any SD card for subtitle files named like a video, then posts the sorted list, or an
 * error, to a callback through AppContextHolder. Any selector above 2 hands a runnable and a
 * callback to a task queue's executor, and selectors 0 and 1 forward to static helpers.
 */
package com.adjust.sdk;

import android.os.Environment;
import android.view.View;

import com.applovin.impl.ge_2;
import com.ironsource.W2;
import com.ironsource.W2$a;

import subtitle2.ActionTask;
import subtitle2.DispatchTask;
import subtitle2.ItemComparator;
import subtitle2.SubtitleFileBrowser;
import subtitle2.SubtitleManager;

import common.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import task.TaskQueue;
import task.TaskRunner;

import app.player.ui2.ResultCallback2;

public final class s0_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;
    public final Object e;

    public s0_2(Object first, Object second, Object third, int i) {
        this.b = i;
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.D((ActivityHandler) this.c, (AdjustPlayStorePurchase) this.d, (OnPurchaseVerificationFinishedListener) this.e);
                break;
            case 1:
                W2$a.i((W2) this.c, (View) this.d, (View) this.e);
                break;
            case 2:
                SubtitleManager manager = (SubtitleManager) this.c;
                String videoPath = (String) this.d;
                ResultCallback2 callback = (ResultCallback2) this.e;
                try {
                    File externalStorageDirectory;
                    ArrayList arrayList = new ArrayList();
                    String baseName = videoPath;
                    int lastIndexOf = videoPath.lastIndexOf('.');
                    // Requiring an index above 0 keeps a name whose only dot is its first
                    // character, such as .hidden, whole. For My.Movie_01.mkv the last dot is at
                    // 11, leaving My.Movie_01, which the next step turns into mymovie01.
                    if (lastIndexOf > 0) {
                        baseName = videoPath.substring(0, lastIndexOf);
                    }

                    // Only letters and digits of the name without extension are matched
                    baseName = baseName.replaceAll("[^a-zA-Z0-9]", "").toLowerCase();

                    // A name with no letters or digits skips the search, and an empty list is
                    // posted.
                    if (!baseName.isEmpty()) {
                        externalStorageDirectory = Environment.getExternalStorageDirectory();
                        if (externalStorageDirectory.exists()) {
                            SubtitleFileBrowser.findMatching(externalStorageDirectory, baseName, arrayList, 0);
                        }

                        // SD card matches join the same list after the primary storage matches;
                        // the card is skipped when none is found.
                        externalStorageDirectory = SubtitleFileBrowser.findSdCard();
                        if (externalStorageDirectory != null && externalStorageDirectory.exists()) {
                            SubtitleFileBrowser.findMatching(externalStorageDirectory, baseName, arrayList, 0);
                        }

                        // Sorting happens once, after both roots are searched.
                        Collections.sort(arrayList, new ItemComparator(0));
                    }

                    AppContextHolder.post(new DispatchTask(0, callback, arrayList));
                } catch (Exception e) {
                    SubtitleManager.LOG.error("Failed to search subtitle files for video: " + videoPath, e);
                    AppContextHolder.post(new ActionTask(callback, 0));
                }
                break;
            default:
                TaskQueue queue = (TaskQueue) this.c;
                Runnable runnable = (Runnable) this.d;
                TaskRunner.Callback pending = (TaskRunner.Callback) this.e;
                // The runnable and callback are wrapped together in one ge_2 and run on the
                // queue's executor instead of this thread.
                queue.executor.execute(new ge_2(1, runnable, pending));
                break;
        }
    }
}
