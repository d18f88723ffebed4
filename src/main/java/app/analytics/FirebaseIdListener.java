/*
 * Holds two objects read by whichever of its two callbacks is called. As a track-entry builder
 * callback, it pairs a TrackContext with a string that is copied into every entry. As a Firebase
 * task listener, it pairs the dialog fragment with the AdRevenueHandler that a type 0 DownloadTask
 * later uses to start Adjust.
 */
package app.analytics;

import collect.ItemList;
import collect.ListUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.LogUtil;

import selection.TrackEntries;

import tracks.TrackGroupHolder;

public final class FirebaseIdListener implements OnCompleteListener, TrackEntries.Builder.Callback {
    public final Object first;
    public final Object second;

    @Override
    public ItemList buildEntries(int index, TrackGroupHolder trackGroups, int[] formatSupport) {
        TrackEntries.TrackContext trackContext = (TrackEntries.TrackContext) this.first;
        String str = (String) this.second;
        ListUtils.BuilderFactory builderFactory = ListUtils.factory;
        ListUtils.Builder builder = new ListUtils.Builder();
        // Builds one entry per track group, reading formatSupport at the same index, so
        // formatSupport needs at least trackGroups.length values.
        for (int i2 = 0; i2 < trackGroups.length; i2++) {
            builder.add(new TrackEntries.TrackEntry(index, trackGroups, i2, trackContext, formatSupport[i2], str));
        }
        return builder.build();
    }

    @Override
    public void onComplete(Task task) {
        BottomTipsDialogFragment bottomTipsDialogFragment = (BottomTipsDialogFragment) this.first;
        AdRevenueHandler adRevenueHandler = (AdRevenueHandler) this.second;

        String str = null;
        // A failed task still goes ahead with a null id, and the type 0 DownloadTask then leaves
        // out the firebase_user_id parameter.
        if (task.isSuccessful()) {
            str = (String) task.getResult();
        }
        LogUtil.logWithValue("Firebase userid: ", str, BottomTipsDialogFragment.LOG);
        // Posting to the fragment's handler makes the Adjust start-up run on that handler's thread
        // rather than on the thread that delivered the Firebase result.
        bottomTipsDialogFragment.handler.post(new DownloadTask(0, adRevenueHandler, str));
    }

    public FirebaseIdListener(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }


}
