/*
 * One title-bar button listener serves two screens: the mode chosen at construction decides how
 * the target fragment is cast and which activity the click starts.
 */
package app.browser;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import app.downloaded.list.DownloadedParentListFragment;
import app.util.AndroidUtil;
import common.Logger2;
import obtarex.PresenterFragment;

import pdownloader.social.media.saver.video.downloader.R;

public final class TitleBarClickListener implements TitleBar.ButtonClickListener {
    /**
     * Mode 0 expects a WebBrowserFragment2 target and any other value expects a
     * DownloadedParentListFragment; a target of the other type fails the cast with
     * ClassCastException.
     */
    public final int mode;
    public final PresenterFragment target;

    public TitleBarClickListener(PresenterFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        PresenterFragment presenterFragment = this.target;
        switch (i) {
            case 0:
                WebBrowserFragment2 browserFragment = (WebBrowserFragment2) presenterFragment;
                Logger2 browserLog = WebBrowserFragment2.LOG;
                // Opens the settings screen from the browser fragment.
                browserFragment.startActivity(new Intent(browserFragment.getActivity(), SettingActivity.class));
                return;
            default:
                DownloadedParentListFragment listFragment = (DownloadedParentListFragment) presenterFragment;
                Logger2 listLog = DownloadedParentListFragment.LOG;
                FragmentActivity activity = listFragment.getActivity();
                // A detached fragment has no activity, so the click does nothing.
                if (activity != null) {
                    if (!AndroidUtil.isNetworkAvailable(activity)) {
                        // Feedback needs the network, so an offline click only shows the error
                        // toast with duration 1 (Toast.LENGTH_LONG) and does not open the feedback
                        // screen.
                        Toast.makeText(activity, R.string.msg_network_error, 1).show();
                        return;
                    } else {
                        listFragment.startActivity(new Intent(activity, FeedbackActivity.class));
                        return;
                    }
                }
                return;
        }
    }
}
