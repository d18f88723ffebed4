/*
 * Another shared click handler whose actionId chooses among four screens, each branch casting
 * target to the type it expects. A mismatched id and target fail with a ClassCastException on
 * click.
 */
package app.player.ui2;

import android.view.View;

import app.dialog.NotificationPermissionDialog;
import app.downloaded.list.DownloadedListFragment;
import app.player.PlayerControlCallback;
import com.adtiny.director.activity.AdsDebugActivity;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import model.ActionBarTarget;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                ActionBarTarget actionBarTarget = ((VideoActionBarView) this.target).actionBarTarget;
                // Type 0 forwards the click to the action bar's target and does nothing when no
                // target is attached.
                if (actionBarTarget != null) {
                    ((PlayerControlCallback) actionBarTarget).onActionClicked();
                }
                return;
            }
            case 1: {
                ((AdsDebugActivity) this.target).finish();
                break;
            }
            case 2: {
                NotificationPermissionDialog notificationPermissionDialog = (NotificationPermissionDialog) this.target;
                // turnedOn is set before dismiss, so any code run during dismissal already sees it
                // as true.
                notificationPermissionDialog.turnedOn = true;
                notificationPermissionDialog.dismiss();
                break;
            }
            default: {
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) this.target;
                // Any other id passes a copy of the selected ids, so later selection changes in
                // the adapter do not alter the list the dialog received.
                downloadedListFragment.showMoveOutVaultDialog(new java.util.ArrayList<>(downloadedListFragment.adapter.selectedItems));
                break;
            }
        }
    }
}
