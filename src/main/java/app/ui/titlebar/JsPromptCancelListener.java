/*
 * Dialog button handler that cancels a page's JavaScript prompt, so the prompt call in the page
 * returns null.
 */
package app.ui.titlebar;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;

    public JsPromptCancelListener(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        result.cancel();
    }
}
