package widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.ui.listeners.MultiActionClickListener;

/**
 * A password field with a show/hide toggle: a click on the toggle switches the text between
 * masked and plain, and the toggle shows as selected while the text is plain.
 */
public final class PasswordFieldController {
    public final EditText input;
    public final View toggle;

    public PasswordFieldController(EditText input, View toggle) {
        this.input = input;
        this.toggle = toggle;
        toggle.setOnClickListener(new MultiActionClickListener(this, 1));
        updateState();
    }

    public void updateState() {
        toggle.setSelected(!(input.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
