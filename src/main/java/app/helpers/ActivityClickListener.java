/*
 * Dispatches clicks by kind. Kind 0 hands target and view to dh_2.e, and kind 1 passes the action
 * bar to VideoActionBarView.handleClick. Any other value finishes the media item chooser activity.
 * Target must match the type that the chosen branch casts to.
 */
package app.helpers;

import android.view.View;

import common.Logger2;

import com.inmobi.media.dh_2;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dh_2.e((q60.l_2) target, view);
                break;
            case 1:
                VideoActionBarView.handleClick((VideoActionBarView) target);
                break;
            default:
                ChooseWhatsAppMediaItemsActivity activity = (ChooseWhatsAppMediaItemsActivity) target;
                Logger2 logger = ChooseWhatsAppMediaItemsActivity.LOG;
                activity.finish();
                break;
        }
    }
}
