/*
 * Dialog button handler that answers an HTTP authentication challenge with the user name and
 * password typed into the two fields.
 */
package app.ui.titlebar;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

public final class HttpAuthProceedListener implements DialogInterface.OnClickListener {

    public final HttpAuthHandler handler;
    public final EditText userField;
    public final EditText passField;

    public HttpAuthProceedListener(HttpAuthHandler handler, EditText userField, EditText passField) {
        this.handler = handler;
        this.userField = userField;
        this.passField = passField;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        // Both fields are read at click time and passed as typed, so empty fields give empty
        // strings rather than null.
        String user = userField.getText().toString();
        String pass = passField.getText().toString();
        handler.proceed(user, pass);
    }
}
