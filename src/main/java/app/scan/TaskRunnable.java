/*
 * Runs one action chosen by type on a target cast to the matching class. Type 0 performs the
 * storage video scan for an SdCardManager: it collects videos under two download locations, drops
 * those already recorded, inserts the rest and posts a completion event. Type 2 requests a new
 * insets pass for a fragment's root view. Types above 2 copy an activity's advertising id into its
 * info row.
 */
package app.scan;

import android.view.View;

import app.ads.loader.DownloadDirProvider;
import app.ui2.VideoViewFragment;
import com.drasavik.common.ui.MiscInfoActivity;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import common.AppContextHolder;
import java.io.File;
import java.util.ArrayList;
import androidx.core.view.ViewCompat;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SdCardManager sdCardManager = ((SdCardManager) this.target);

                try {
                    ArrayList<SdCardFile> allVideos = new ArrayList<>();

                    // A null location makes new File throw, which the catch below logs, and the
                    // scan stops.
                    String[] externalDirs = new String[]{
                            DownloadDirProvider.getLocationDir(1, AppContextHolder.context, 1),
                            DownloadDirProvider.getLocationDir(1, AppContextHolder.context, 2)
                    };

                    for (String path : externalDirs) {
                        ArrayList<SdCardFile> tempList = new ArrayList<>();
                        File dir = new File(path);
                        // Paths that are missing or not directories add nothing.
                        if (dir.exists() && dir.isDirectory()) {
                            sdCardManager.collectVideoFiles(dir, tempList);
                        }
                        allVideos.addAll(tempList);
                    }

                    ArrayList<SdCardFile> filteredList = sdCardManager.filterNotSaved(allVideos);
                    sdCardManager.LOG.debug("sd card files count : " + filteredList.size());

                    // The flag is cleared before the inserts and only on this path; an exception
                    // thrown earlier leaves it unchanged.
                    sdCardManager.scanning = false;

                    // The completion event is posted only when at least one new file was inserted.
                    if (!filteredList.isEmpty()) {
                        sdCardManager.saveToDatabase(filteredList);
                        AppContextHolder.post(new PostEventRunnable());
                    }

                } catch (Exception e) {
                    // Any failure is logged, and the scan ends without posting the event. This
                    // includes a failure partway through the inserts, which leaves earlier rows
                    // saved.
                    SdCardManager.LOG.error(null, e);
                    SdCardManager.LOG.error("saveToDatabase error", null);
                }

                return;

            case 1:
                MRAIDPresenter.c((MRAIDPresenter) this.target);
                return;
            case 2:
                View rootView = ((VideoViewFragment) this.target).rootView;
                // Asks the framework to dispatch window insets to the root view again.
                ViewCompat.requestApplyInsets(rootView);
                return;
            default:
                MiscInfoActivity activity = (MiscInfoActivity) this.target;
                // Default: shows the activity's stored advertising id as the comment of its item.
                activity.advertisingIdItem.setComment(activity.advertisingId);
        }
    }
}
