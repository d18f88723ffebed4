/*
 * Keeps the verify button's enabled state in step with the answer field. After each edit it reads
 * the field's text and enables the button only when the text is non-empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.drasavik.main.ui.activity.VerifySecurityQuestionActivity;

public final class VerifySecurityQuestionTextWatcher implements TextWatcher {
    public final VerifySecurityQuestionActivity activity;

    public VerifySecurityQuestionTextWatcher(VerifySecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

        VerifySecurityQuestionActivity a = this.activity;
        String question = a.answerInput.getText().toString();
        // TextUtils.isEmpty treats null and an empty string alike; whitespace counts as text, so a
        // single space enables the button.
        boolean enabled = !TextUtils.isEmpty(question);
        a.updateVerifyButton(enabled);
    }
}
