/*
 * Dialog button handler that completes a page's JavaScript prompt with the text from the input
 * field.
 */
package app.ui.titlebar;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;
    public final EditText input;

    public JsPromptConfirmListener(JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        // The field is read at click time, so an empty field confirms with an empty string, never
        // null.
        String text = input.getText().toString();
        result.confirm(text);
    }
}
