/*
 * One click listener for two screens, chosen by type. Type 0 opens the account subscriptions page
 * with an ACTION_VIEW intent. Any other type reads the downloaded list's selected ids, shows a
 * delete-task dialog and registers a result listener that receives those ids.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.main.ui.activity.AppRalviLinActivity;

import app.dialog.DeleteDownloadTaskDialog;
import app.downloaded.list.DownloadedListFragment;
import app.util.AndroidUtil;
import common.Logger2;
import downloadtask.DeleteTaskResultListener;

/**
 * type decides what target must be: 0 means AppRalviLinActivity, any other value means
 * DownloadedListFragment. A mismatch throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (this.type) {
            case 0: {
                AppRalviLinActivity a0 = (AppRalviLinActivity) this.target;

                Logger2 androidLog = AppRalviLinActivity.logger;
                androidLog = AndroidUtil.log;

                a0.startActivity(
                        new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                );
                break;
            }
            default: {
                DownloadedListFragment f = (DownloadedListFragment) target;

                // The ids are read before the dialog opens, so the result listener acts on the
                // selection at click time.
                long[] ids = f.adapter.getSelectedIds();

                DeleteDownloadTaskDialog alertDialog = DeleteDownloadTaskDialog.newInstance(f.requireContext());

                f.show2(alertDialog, "DeleteDownloadingTaskDialogFragment");

                // Registered on the child manager with the fragment as lifecycle owner, so the
                // result reaches DeleteTaskResultListener only while the fragment is at least
                // started.
                f.getChildFragmentManager()
                        .setFragmentResultListener(
                                "request_key_delete_download_task",
                                f,
                                new DeleteTaskResultListener(f, ids));
            }
        }
    }
}
