/*
 * Hosts the downloaded-files tab: onViewCreated registers four fragment result listeners on the
 * child manager and then puts a fresh DownloadedParentListFragment into the container under a
 * fixed tag. activateTab and deactivateTab set the active flag, ask MainActivity to reschedule its
 * tips check and forward the state to that child, which is looked up by tag each time. Activation
 * also clears the stored unread-download data in AppPrefs and hides the downloaded tips view.
 */
package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ironsource.wh_2;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.ui.activity.MainActivity;

import analytics.FragmentResultRelay;
import app.downloaded.list.DownloadedParentListFragment;
import app.mvp.PresenterLifecycle;
import app.player.ui.ResultListenerDispatcher;
import app.settings2.AppPrefs;
import app.titlebar.TitleBarFragment;
import common.Logger2;
import prefs.PreferenceStore;
import pdownloader.social.media.saver.video.downloader.R;

public class DownloadedTabFragment extends TitleBarFragment<PresenterLifecycle> {

    public static final Logger2 logger = new Logger2("DownloadedTabFragment");

    @Override
    public void activateTab() {
        active = true;

        // The host is assumed to be MainActivity; the cast throws ClassCastException for any other
        // activity, while a null activity skips the block.
        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.scheduleTipsCheck();
            activity.downloadedTipsShown = false;
            activity.downloadedTipsView.setVisibility(View.GONE);

            final Context context = getContext();
            //clear cache
            AppPrefs.LOG.info("clearNewUnreadTaskList");
            PreferenceStore prefs = AppPrefs.PREFS;
            // Storing null clears the saved list of unread finished tasks, and the count below is
            // reset to 0 as the downloads tab is being shown.
            prefs.putString(context, "new_unread_task_list", null);
            prefs.putInt(activity, 0, "download_complete_not_checked_count");
        }

        // The child may not exist yet; instanceof is false for a null lookup, so nothing is
        // forwarded then.
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
        if( fragment instanceof DownloadedParentListFragment) {
            ((DownloadedParentListFragment)fragment).onActive();
        }
    }

    @Override
    public void deactivateTab() {
        active = false;

        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.scheduleTipsCheck();
        }

        Fragment fragment = this.getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
        if( fragment instanceof DownloadedParentListFragment) {
            ((DownloadedParentListFragment)fragment).onInActive();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloaded_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener is bound to this fragment's lifecycle, so results are delivered only while
        // it is at least started and the registration is dropped when it is destroyed.
        this.getChildFragmentManager().setFragmentResultListener("request_key_jump_to_ main_page", this, new io.bidmachine.u0_2(this));
        this.getChildFragmentManager().setFragmentResultListener("request_key_file_read", this, new FragmentResultRelay(this, 3));
        this.getChildFragmentManager().setFragmentResultListener("request_key_change_edit_mode", this, new wh_2(this));
        this.getChildFragmentManager().setFragmentResultListener("request_key_start_open_browser", this, new ResultListenerDispatcher(this, 2));
        Bundle args = new Bundle();
        DownloadedParentListFragment fragment = new DownloadedParentListFragment();

        fragment.setArguments(args);

        // Replacing under the same tag on every view creation keeps a single list child in the
        // container; reordering lets the manager optimize the transaction.
        this.getChildFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container, fragment, "DownloadedParentListFragment")
                .commitAllowingStateLoss();

    }

    @Override
    public void onTabSelected() {
        OpenAdsActivity.startFromFragment(0, this, "I_SwitchMainPageTab");
        this.getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
    }

}
