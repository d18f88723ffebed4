/*
 * Dialog button handler that answers a page's JavaScript dialog with cancel, so a confirm call in
 * the page returns false.
 */
package app.ui.titlebar;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public JsCancelListener(JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        result.cancel();
    }
}
