/*
 * Dispatches clicks for unrelated screens through one listener: the kind fixed at construction
 * decides how the untyped payload is cast and used. Kind 0 plays the tapped cast-list file. Kind 1
 * passes a ContentInfoIconAction payload and the clicked view to Ad.c. Any other kind calls
 * showAppTips(8) on a DownloadFromAppFragment. A payload of the wrong type for its kind fails with
 * a ClassCastException only when the view is clicked.
 */
package app.adapter;

import android.view.View;

import app.browser.DownloadFromAppFragment;
import castmodel.FileInfo;
import app.player.DeviceResultCallback;
import app.ui2.CastListFragment;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ActionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                // The holder's own adapter supplies both the controller and the file list, and the
                // file is read at the holder's current binding position rather than a position
                // saved at bind time.
                CastFileAdapter.CastFileViewHolder castFileViewHolder = (CastFileAdapter.CastFileViewHolder) obj;
                CastFileAdapter castFileAdapter = castFileViewHolder.outer;
                DeviceResultCallback deviceResultCallback = castFileAdapter.controller;
                FileInfo adPaidEventReporter = castFileAdapter.files.get(castFileViewHolder.getBindingAdapterPosition());
                int bindingAdapterPosition = castFileViewHolder.getBindingAdapterPosition();
                CastListFragment castListFragment = (CastListFragment) deviceResultCallback.fragment;
                CastListFragment.CastListHost castListHost = (CastListFragment.CastListHost) deviceResultCallback.host;
                // playFile runs before showPreviousFragment, so the host receives the file and its
                // position while the cast list is still on screen.
                castListHost.playFile(adPaidEventReporter, bindingAdapterPosition);
                castListFragment.showPreviousFragment();
                return;
            case 1:
                Ad.c((ContentInfoIconAction) obj, view);
                return;
            default:
                ((DownloadFromAppFragment) obj).showAppTips(8);
                return;
        }
    }
}
