/*
 * Dialog fragment meant to show update details from a LatestVersionInfo passed under the
 * versionInfo argument. It falls back to the base class's default dialog when the arguments, the
 * activity or that value are missing.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class UpdateInfoDialogFragment extends BaseDialogFragment {
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Context activity = getActivity();
        if (activity != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, and a null configuration gives
            // 0. For example, an 800 by 400 dp landscape screen measures 400, below the 500 dp
            // threshold.
            Configuration currentConfiguration = activity.getResources().getConfiguration();
            // Screen height in dp; in landscape the shorter side is used.
            float screenHeightDp = currentConfiguration == null ? 0.0f
                    : currentConfiguration.orientation == 2
                    ? Math.min(currentConfiguration.screenWidthDp, currentConfiguration.screenHeightDp)
                    : currentConfiguration.screenHeightDp;
            if (screenHeightDp >= 500.0f) {
                throw null;
            }
        }
        throw null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        // A missing argument bundle or a detached fragment yields the default dialog without
        // reading versionInfo.
        if (arguments != null && getActivity() != null) {
            // The key versionInfo must match the one the caller used when setting the arguments; a
            // missing entry reads as null.
            LatestVersionInfo latestVersionInfo = (LatestVersionInfo) arguments.getParcelable("versionInfo");
            if (latestVersionInfo != null) {
                Button button = (Button) View.inflate(getActivity(), R.layout.dialog_update, null).findViewById(R.id.btn_positive);
                UpdateController.getInstance().getClass();
                throw null;
            }
            return createDefaultDialog();
        }
        return createDefaultDialog();
    }
}
