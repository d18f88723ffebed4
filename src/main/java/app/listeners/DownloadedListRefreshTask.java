/*
 * Reloads one download entry in the downloaded list. It walks from the main activity's Downloaded
 * tab to that tab's parent list fragment and then to the child page that is current. If that page
 * is a list fragment, a LoadTaskRunnable for the download id runs on the shared executor.
 */
package app.listeners;

import androidx.fragment.app.Fragment;

import common.ExecutorHolder;
import app.download2.DownloadedTaskController;
import app.browser.DownloadedTabFragment;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import app.downloaded.list.LoadTaskRunnable;
import com.drasavik.main.ui.activity.MainActivity;

public final class DownloadedListRefreshTask implements Runnable {
    public final MainActivity activity;
    public final long downloadId;

    public DownloadedListRefreshTask(MainActivity activity, long downloadId) {
        this.activity = activity;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        DownloadedTabFragment downloadedTabFragment = (DownloadedTabFragment) this.activity.getTabActivityDelegate().tabAdapter.findFragment("Downloaded");
        // The tab may not exist yet; the task logs the failure and stops.
        if (downloadedTabFragment == null) {
            MainActivity.LOG.error("Failed to get DownloadedTabFragment", null);
            return;
        }
        Fragment parentListFragment = downloadedTabFragment.getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
        // instanceof is also false for null, so a missing parent fragment takes this path too.
        if (!(parentListFragment instanceof DownloadedParentListFragment)) {
            DownloadedTabFragment.logger.error("Failed to get DownloadedParentListFragment", null);
            return;
        }
        Fragment currentFragment = ((DownloadedParentListFragment) parentListFragment).getCurrentFragment();
        // Any other current page, or no page at all, is skipped without logging.
        if (currentFragment instanceof DownloadedListFragment) {
            DownloadedListFragment downloadedListFragment = (DownloadedListFragment) currentFragment;
            // requireContext throws if the list fragment is not attached to a context.
            ExecutorHolder.EXECUTOR.execute(new LoadTaskRunnable(downloadedListFragment, DownloadedTaskController.getInstance(downloadedListFragment.requireContext()), this.downloadId));
        }
    }
}
