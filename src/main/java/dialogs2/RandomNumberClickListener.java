/*
 * Saves the value chosen in the developer random-number picker under "user_random_number" and
 * commits the editor when one is available. It then tells the user to kill and restart the app.
 */
package dialogs2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.drasavik.common.ui.DeveloperActivity;

import app.settings2.AppPrefs;

import prefs.PreferenceStore;

public final class RandomNumberClickListener implements DialogInterface.OnClickListener {
    public final DeveloperActivity.UserRandomNumberDialogFragment fragment;
    public final NumberPicker picker;

    public RandomNumberClickListener(DeveloperActivity.UserRandomNumberDialogFragment dialogFragment, NumberPicker numberPicker) {
        this.fragment = dialogFragment;
        this.picker = numberPicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int value = this.picker.getValue();
        DeveloperActivity.UserRandomNumberDialogFragment dialogFragment = this.fragment;
        Context context = dialogFragment.getContext();
        PreferenceStore preferenceStore = AppPrefs.PREFS;
        // Argument order for this call is context, value, key.
        preferenceStore.putInt(context, value, "user_random_number");
        SharedPreferences.Editor editor = preferenceStore.getEditor(dialogFragment.getContext());
        // commit() writes synchronously, so the value is already stored when the user kills the
        // app as the toast asks. A null editor skips the commit.
        if (editor != null) {
            editor.commit();
        }
        Toast.makeText(dialogFragment.getActivity(), "Please kill and restart the app.", Toast.LENGTH_SHORT).show();
    }
}
