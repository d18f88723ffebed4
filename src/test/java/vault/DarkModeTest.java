/*
 * Opens settings, picks the second entry in the dark mode dialog, and then checks three things:
 * the stored preference, AppCompat's process-wide night mode, and the row's detail text on a
 * freshly opened settings screen.
 */
package vault;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dialog.ChooseDarkModeDialog;
import app.settings2.AppPrefs;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

/** Settings' dark mode: the row's dialog choice is stored, given to the app and shown on the row. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void chosenDarkModeIsStoredAppliedAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = SettingsTest.open();
        Finger.tap(SettingsTest.rowOf(settings, R.string.dark_mode).findViewById(R.id.ll_item_text));
        // The dialog is looked up by the tag it was shown with, and its list is read through the
        // public chooseRecyclerView field.
        ChooseDarkModeDialog dialog = (ChooseDarkModeDialog) settings.getSupportFragmentManager().findFragmentByTag("ChooseDarkModeDialogFragment");
        RecyclerView choices = dialog.chooseRecyclerView;
        // The second choice is "on".
        Finger.tap(choices.findViewHolderForAdapterPosition(1).itemView);

        // 3 is the default returned when nothing is stored, so this passes only if the tap wrote
        // 2.
        assertEquals(2, AppPrefs.PREFS.getInt(app, 3, "dark_mode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A new settings screen builds its rows from stored state, so the detail text proves the
        // choice lasts beyond the dialog.
        SettingActivity shown = SettingsTest.open();
        TextView detail = SettingsTest.rowOf(shown, R.string.dark_mode).findViewById(R.id.tv_right);
        assertEquals(app.getString(R.string.th_thinklist_item_toggle_on), detail.getText().toString());
    }
}
