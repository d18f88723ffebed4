/*
 * Click handler whose target and action depend on the type. Type 0 finishes the passcode lock
 * screen. Any other type dismisses the album progress dialog and finishes its photo-view host.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.dialog.ChangeAlbumProgressDialog;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FinishClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity passcodeLockActivity = (PasscodeLockActivity) this.target;
                passcodeLockActivity.finish();
                return;
            }
            default: {
                // The target is cast to match the type, so the target and type given to the
                // constructor must agree or the click throws.
                ChangeAlbumProgressDialog changeAlbumProgressDialog = (ChangeAlbumProgressDialog) this.target;
                changeAlbumProgressDialog.dismiss();
                // getActivity is read after dismiss; a dialog shown from any other activity just
                // closes, and its host stays open.
                if (changeAlbumProgressDialog.getActivity() instanceof DownloadTaskPhotoViewActivity) {
                    DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) changeAlbumProgressDialog.getActivity();
                    // A host that is already finishing is not finished a second time.
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                return;
            }
        }
    }
}
