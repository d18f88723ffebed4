/*
 * Handles clicks with an action chosen by actionCode: 0 finishes a CastHelpActivity, 1 forwards
 * the target and clicked view to another handler, and 2 dismisses a path-change tip dialog. Any
 * other code does nothing.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import common.Logger2;
import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;

public final class CloseActionClickListener implements View.OnClickListener {
    public final int actionCode;
    /**
     * The runtime type must match the branch for actionCode, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public CloseActionClickListener(Object target, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0: {
                Activity activity = (CastHelpActivity) target;
                Logger2 log = CastHelpActivity.LOG;
                activity.finish();
                break;
            }

            case 1:
                Ad.d((ContentInfoIconAction) target, v);
                break;

            case 2:
                ((SettingActivity.ChangePathTipDialogFragment) target).dismiss();
                break;

            // Codes above 2 are ignored rather than failing.
            default:
                break;
        }
    }
}
