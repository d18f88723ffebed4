/*
 * Reacts to every edit of the lock screen's passcode field, reading the whole field text each time
 * rather than the edited range. Only afterTextChanged does any work. It sets the confirm button's
 * opacity and the hint text. Once exactly four characters are present, it either checks the entry
 * against the stored hash or passes it to the activity, depending on the activity's mode and state
 * fields. The activity owns all of that state; this watcher only reads it and calls back into it.
 */
package com.drasavik.main.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

public final class PasscodeTextWatcher implements TextWatcher {
    public final PasscodeLockActivity activity;

    public PasscodeTextWatcher(PasscodeLockActivity passcodeLockActivity) {
        this.activity = passcodeLockActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        PasscodeLockActivity lockActivity = this.activity;
        int length = lockActivity.passcodeEditText.getText().toString().length();
        // Full opacity for any text and half opacity for an empty field, so the button looks
        // disabled until something is typed.
        lockActivity.confirmButton.setAlpha(length > 0 ? 1.0f : 0.5f);
        // While a passcode is being set, a non-empty entry shorter than 4 shows the too-short
        // hint, with 4 as the minimum; an empty or long enough entry asks for the passcode again.
        if (lockActivity.state == PasscodeLockActivity.State.Set && length > 0 && length < 4) {
            String string = lockActivity.getString(R.string.lockpassword_passcode_too_short, new Object[]{Integer.valueOf(4)});
            lockActivity.hintTextView.setTextColor(lockActivity.getColor(R.color.th_text_secondary));
            lockActivity.hintTextView.setText(string);
            // 4 is View.INVISIBLE and 0 is View.VISIBLE; INVISIBLE keeps the hint's space in the
            // layout.
            lockActivity.hintTextView.setVisibility(string == null ? 4 : 0);
        } else if (lockActivity.state == PasscodeLockActivity.State.Set) {
            lockActivity.hintTextView.setText(R.string.lockpassword_choose_your_passcode);
        }
        // Verification runs only at length 4, so a fifth character gives length 5 and skips the
        // check rather than verifying again.
        if (lockActivity.mode == 2 && lockActivity.state == PasscodeLockActivity.State.Verify && length == 4) {
            String password = lockActivity.passcodeEditText.getText().toString();
            Logger2 logger = PinStore.LOG;
            // The value stored under LockPin is compared with the hash of the entry, not with the
            // raw text.
            String savedPin = AppPrefs.PREFS.getString(lockActivity, "LockPin", null);
            // A missing stored pin counts as a match, so with nothing saved any four characters
            // pass. On a match the unlock-failure record is cleared before the activity hears of
            // the success.
            if (savedPin == null || savedPin.equals(PinStore.hashString(password))) {
                AppPrefs.clearUnlockFailState(lockActivity);
                lockActivity.onVerifySucceeded();
            } else {
                lockActivity.onVerifyFailed();
            }
        }
        if (lockActivity.mode == 1) {
            PasscodeLockActivity.State state = lockActivity.state;
            // In mode 1 the same onPasscodeEntered call is made for both the first entry (Set) and
            // the confirming entry (ConfirmSet), each time at exactly four characters.
            if ((state == PasscodeLockActivity.State.Set || state == PasscodeLockActivity.State.ConfirmSet) && length == 4) {
                lockActivity.onPasscodeEntered();
            }
        }
    }
}
