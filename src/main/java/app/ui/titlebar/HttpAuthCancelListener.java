package app.ui.titlebar;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

/**
 * Cancels the HTTP auth request when the dialog button is clicked.
 */
public final class HttpAuthCancelListener implements DialogInterface.OnClickListener {

    public final HttpAuthHandler authHandler;

    public HttpAuthCancelListener(HttpAuthHandler authHandler) {
        // Any button bound to this listener cancels the pending auth request; the which argument
        // is ignored.
        this.authHandler = authHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authHandler.cancel();
    }
}
