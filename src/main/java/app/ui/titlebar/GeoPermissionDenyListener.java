/*
 * Dialog button handler that rejects a pending web permission request by calling deny on it,
 * whatever button index the dialog reports.
 */
package app.ui.titlebar;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener {

    public final PermissionRequest request;

    public GeoPermissionDenyListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        request.deny();
    }
}
