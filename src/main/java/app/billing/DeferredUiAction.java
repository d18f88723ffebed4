/*
 * Wraps one of three small UI actions, chosen by kind, in a Runnable so it can be posted for
 * later. Kind 0 reports BillingError.MISC to a purchase callback. Kind 1 applies a controller's
 * enabled flag to both of its control views. Any other kind shows a short save-picture-failed
 * toast from a video fragment.
 */
package app.billing;

import android.widget.Toast;

import common.Logger2;

import billing.BillingError;

import pdownloader.social.media.saver.video.downloader.R;

import state.ControlViews;
import state.ViewStateController;

import app.ui2.VideoViewFragment;

public final class DeferredUiAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredUiAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BillingManager.PurchaseCallback) target).onFailure(BillingError.MISC);
                return;
            case 1:
                ViewStateController controller = (ViewStateController) target;
                ControlViews views = controller.views;
                boolean z = controller.enabled;
                // Both views get the same flag, so they are always active or inactive together.
                views.primary.setActive(z);
                views.secondary.setActive(z);
                return;
            default:
                VideoViewFragment videoViewFragment = (VideoViewFragment) target;
                Logger2 logger = VideoViewFragment.LOG;
                Toast.makeText(videoViewFragment.requireContext(), videoViewFragment.getResources().getString(R.string.save_picture_failed), 0).show();
                return;
        }
    }
}
