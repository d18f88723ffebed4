/*
 * The target type depends on the entry point. onClick asks a preview activity's presenter to open
 * the previewed task, invoke reports a PlaybackState's playback parameters to a Player.Listener,
 * and onActivityResult opens the vault screen from the downloaded-list fragment after a successful
 * result.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import androidx.activity.result.ActivityResult;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import app.downloaded.list.DownloadedParentListFragment;

public final class PreviewCallbacks implements v4.ConsumerRegistry.Consumer2, TitleBar.ButtonClickListener, f.ResultCallback {
    public final Object target;

    public PreviewCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        DownloadTaskVideoPreviewActivity activity = (DownloadTaskVideoPreviewActivity) this.target;
        common.Logger2 logger = DownloadTaskVideoPreviewActivity.LOGGER;
        activity.presenterHolder.getPresenter().openTask(activity.taskId);
    }

    @Override
    public void invoke(Object obj) {
        PlaybackState player = (PlaybackState) this.target;
        ((androidx.media3.common.Player.Listener) obj).onPlaybackParametersChanged(player.playbackParameters);
    }

    @Override
    public void onActivityResult(Object obj) {
        DownloadedParentListFragment fragment = (DownloadedParentListFragment) this.target;
        ActivityResult result = (ActivityResult) obj;
        common.Logger2 logger = DownloadedParentListFragment.LOG;
        // -1 is the platform's RESULT_OK, so a null result or any other code does nothing.
        if (result != null && result.getResultCode() == -1) {
            // The vault is started from the hosting activity with request code 1, so its result
            // arrives in that activity's onActivityResult rather than the fragment's.
            fragment.requireActivity().startActivityForResult(new Intent(fragment.getActivity(), (Class<?>) VaultActivity.class), 1);
        }
    }
}
