package net.pubnative.lite.sdk.views;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.main.ui.activity.MainActivity;

import app.browser.DownloadingListFragment;

/**
 * R8 merged click listener (target, kind). Kind 3: "view" on the downloading page's download-path
 * tip goes to the downloaded files (the main screen's last tab). (Kind 4, the transfer dialog's
 * background button, is the player's.)
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                FragmentActivity activity = ((DownloadingListFragment) target).getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).switchTab(3);
                }
                break;
            }
            case 4:
                // The transfer dialog's background button: the dialog closes and the move goes
                // on, its progress shown as a notification.
                ((app.dialog.TransferProgressDialog) target).dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
