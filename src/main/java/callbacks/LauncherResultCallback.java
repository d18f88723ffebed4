package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.downloaded.list.DownloadedParentListFragment;
import app.settings2.AppPrefs;

/**
 * R8 merged lambda of an activity result (target, kind). Kind 5: the downloaded page's password
 * screen closed; once a password is set it locks the vault, the page's menus are rebuilt with the
 * PIN entries and the set-PIN banner goes.
 */
public final class LauncherResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public LauncherResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        DownloadedParentListFragment fragment = (DownloadedParentListFragment) target;
        if (result != null && result.getResultCode() == -1 && fragment.getActivity() != null) {
            AppPrefs.setVaultLockEnabled(fragment.getActivity(), true);
            fragment.setPinLayout.setVisibility(android.view.View.GONE);
            fragment.triggerChildFragmentActive();
        }
    }
}
