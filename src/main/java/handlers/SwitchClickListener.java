package handlers;

import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.SetDelayLockDialog;
import app.settings2.AppPrefs;

/**
 * Merged click listeners (R8): a target and a kind.
 * Kind 1: the remote play overlay's back arrow goes back.
 * Kind 4: the OK button of the delay lock tip turns the delay lock on and closes the tip with its
 * host screen.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The remote play overlay's back arrow: the player screen goes back.
                PlayerOverlayController overlay = (PlayerOverlayController) target;
                FragmentActivity activity = overlay.player.controller.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 4: {
                SetDelayLockDialog dialog = (SetDelayLockDialog) target;
                AppPrefs.PREFS.setBoolean(dialog.requireContext(), "delay_lock_switch", true);
                FragmentActivity host = dialog.getActivity();
                dialog.dismissAllowingStateLoss();
                if (host != null) {
                    host.finish();
                }
                return;
            }
        }
    }
}
