/*
 * Handles taps on the recent-downloads section of the home screen by opening a downloaded file or
 * switching to another main tab. Both handlers reach the HomeFragment through the
 * TabCallbackAdapter passed in, and do nothing when it is null. Opening a file passes through an
 * interstitial ad step first, and the task is then marked as opened in the fragment's record
 * store.
 */
package app.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.MainActivity;

import bundles.BundleUtils;

import java.io.File;

import app.ads5.InterstitialAdManager;
import app.browser.HomeFragment;
import app.browser.OpenFileCallback;
import app.browser.OpenFileWithoutPreviewCallback;
import app.browser.TabCallbackAdapter;
import app.downloaded.list.DownloadedListFragment;
import app.home.MediaItem;
import app.recent.RecentlyAdapter;
import app.settings2.AppPrefs;
import common.Logger2;

public final class RecentlyDownloadCallback implements RecentlyAdapter.RecentItemClickListener {
    public final MediaItem holder;

    public RecentlyDownloadCallback(TabCallbackAdapter holder) {
        this.holder = holder;
    }


    /**
     * Checks the task, its path and the file in that order and stops at the first one missing;
     * only an existing file is opened and marked as opened.
     */
    @Override
    public void onRecentlyDownloadClick(DownloadedTaskData taskData) {
        if (holder != null) {
            // The field has the MediaItem type, so it is cast back to TabCallbackAdapter to reach
            // the fragment.
            HomeFragment homeFragment = ((TabCallbackAdapter) holder).tabFragment;
            Logger2 logger = homeFragment.logger;
            logger.debug("onRecentlyDownloadItemClick");
            if (taskData != null) {
                String mimeType = taskData.mimeType;
                if (mimeType == null) {
                    // With no stored MIME type the open falls back to the wildcard type, so any
                    // matching viewer can be offered.
                    mimeType = "*/*";
                }

                String path = taskData.filePath;
                if (path == null) {
                    logger.error("open file, path is null, data id: " + taskData.taskId, null);
                } else {
                    File file = new File(path);
                    // A file deleted outside the app shows a dialog for that task id instead of an
                    // attempt to open it.
                    if (!file.exists()) {
                        DownloadedListFragment.LocalFileDeletedDialogFragment localFileDeletedDialogFragment = DownloadedListFragment.LocalFileDeletedDialogFragment.newInstance(homeFragment.requireContext(), taskData.taskId);
                        FragmentManager fragmentManager = homeFragment.getChildFragmentManager();
                        FragmentTransaction t = fragmentManager.beginTransaction();
                        t.add(localFileDeletedDialogFragment, "LocalFileDeletedDialogFragment");
                        // Allowing state loss keeps the commit from throwing if the fragment's
                        // state has already been saved.
                        t.commitAllowingStateLoss();
                    } else {

                        Context context = homeFragment.requireContext();
                        // The stored referrer URL, or the built-in default, is compared with the
                        // task's web URL; on a match the ad is shown directly and OpenFileCallback
                        // opens the file.
                        String navigationDownloadVideoReferrerUrl = AppPrefs.PREFS.getString(context, "navigation_download_video_referrer_url", "https://guide.example/videodownloader/guide/");
                        if (navigationDownloadVideoReferrerUrl != null && navigationDownloadVideoReferrerUrl.equals(taskData.webUrl)) {
                            InterstitialAdManager.getInstance().showAdByConfiguredType(homeFragment.requireActivity(), "I_OpenFile", new OpenFileCallback(homeFragment, file, mimeType, taskData));
                        } else {
                            Bundle bundle = BundleUtils.bundleOf("path", path, "mime_type", mimeType);
                            long taskId = taskData.taskId;
                            bundle.putLong("task_id", taskId);
                            // An album id of -1 is passed along with the path, MIME type and task
                            // id in the bundle.
                            bundle.putLong("album_id", -1L);
                            ComponentActivity mainActivity = homeFragment.getActivity();
                            String adScene = "I_OpenFile";
                            Intent intent = OpenAdsActivity.createInterstitialIntent(mainActivity, adScene, 1, bundle);
                            // A null intent from OpenAdsActivity falls back to showing the ad
                            // directly, with OpenFileWithoutPreviewCallback opening the file
                            // afterwards.
                            if (intent == null) {
                                InterstitialAdManager.getInstance().showAdByConfiguredType(homeFragment.requireActivity(), adScene, new OpenFileWithoutPreviewCallback(homeFragment, file, mimeType, taskData));
                            } else {
                                // Request code 1 is used both here and in the intent factory call
                                // above.
                                mainActivity.startActivityForResult(intent, 1);
                            }
                        }

                        // Reached in every branch that handles an existing file, whether or not
                        // the ad step has finished.
                        homeFragment.recordStore.get().markOpened(taskData.taskId);

                    }
                }
            }
        }
    }

    /**
     * Tab 3 is selected only when the host activity is a MainActivity; otherwise the tap is logged
     * and ignored.
     */
    @Override
    public void onMoreClick() {
        if (holder != null) {
            HomeFragment homeFragment = ((TabCallbackAdapter) holder).tabFragment;
            homeFragment.logger.debug("onRecentlyDownloadMoreClick");
            if (homeFragment.getActivity() instanceof MainActivity) {
                ((MainActivity) homeFragment.getActivity()).switchTab(3);
            }

        }
    }
}
