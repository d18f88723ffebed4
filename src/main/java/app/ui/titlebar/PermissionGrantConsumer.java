/*
 * Receives a camera permission outcome and settles the web permission request parked on the chrome
 * client. It grants only video capture, or denies the request.
 */
package app.ui.titlebar;

import android.webkit.PermissionRequest;

import com.welvelix.common.ui.view.ThWebView;

import java.util.function.Consumer;

public final class PermissionGrantConsumer implements Consumer<Boolean> {

    public final ThWebView.ChromeClient holder;

    public PermissionGrantConsumer(ThWebView.ChromeClient holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Boolean granted) {
        // With nothing pending, for example a second result after the first was handled, the
        // outcome is dropped.
        if (holder.pendingPermissionRequest == null) return;
        if (granted) holder.pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
        else holder.pendingPermissionRequest.deny();
        holder.pendingPermissionRequest = null;
    }
}
