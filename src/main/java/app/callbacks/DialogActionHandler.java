/*
 * Handles title-bar clicks and player-listener events for a target chosen at construction, with an
 * action code that selects what a click does. Code 1 puts a demo activity's view into a loading
 * state, and code 2 offers to sync the previewed download to the system album. Any other code
 * opens feedback from the downloaded-list screen when the network is up. invoke ignores the code
 * and reports the target player's playback error.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.license.ui.activity.DemoRalviLinActivity;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import app.view.BaseView;
import pdownloader.social.media.saver.video.downloader.R;
import app.util.AndroidUtil;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;

public final class DialogActionHandler implements v4.ConsumerRegistry.Consumer2, TitleBar.ButtonClickListener {
    public final int action;
    public final Object target;

    public DialogActionHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The target must match the branch's type; for example, action 2 with a fragment target
        // throws ClassCastException.
        switch (this.action) {
            case 1:
                PresentableBaseActivity activity2 = (DemoRalviLinActivity) this.target;
                common.Logger2 logger2 = DemoRalviLinActivity.logger;
                ((BaseView) activity2.presenterHolder.getPresenter()).setLoading(true);
                return;
            case 2:
                DownloadTaskVideoPreviewActivity activity3 = (DownloadTaskVideoPreviewActivity) this.target;
                // The dialog takes an array of task ids; here the array holds only this activity's
                // task.
                DownloadedListFragment.SyncToSystemAlbumConfirmDialogFragment dialogFragment = DownloadedListFragment.SyncToSystemAlbumConfirmDialogFragment.newInstance(new long[]{activity3.taskId});
                dialogFragment.showInActivity(activity3, "SyncToSystemAlbumTipDialogFragment");
                return;
            default:
                Fragment fragment = (DownloadedParentListFragment) this.target;
                common.Logger2 logger = DownloadedParentListFragment.LOG;
                FragmentActivity activity = fragment.getActivity();
                // A fragment with no activity does nothing on click.
                if (activity != null) {
                    if (AndroidUtil.isNetworkAvailable(activity)) {
                        Intent intent = new Intent(activity, (Class<?>) FeedbackActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        // Without a network, a long toast is shown instead of opening feedback.
                        Toast.makeText(activity, R.string.msg_network_error, Toast.LENGTH_LONG).show();
                    }
                }
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        PlaybackState player = (PlaybackState) this.target;
        ((androidx.media3.common.Player.Listener) obj).onPlayerError(player.playbackError);
    }
}
