package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.application.MainApplication;
import com.drasavik.main.ui.activity.ChooseLanguageActivity;
import com.drasavik.main.ui.activity.SettingActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings2.AppPrefs;
import app.util.LocaleUtil;
import pdownloader.social.media.saver.video.downloader.R;

/** Settings: a switch's choice is stored and shown again; the developer door stays shut without its password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The home screen's settings button sends this intent. */
    static SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The switch of the row with this title, as the list shows it. */
    static SwitchCompat switchOf(SettingActivity activity, int titleRes) {
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        String title = activity.getString(titleRes);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_item_name);
            if (name != null && title.contentEquals(name.getText())) {
                return row.findViewById(R.id.sw_function_switch_item_button);
            }
        }
        return null;
    }

    @Test
    public void switchesAreStoredAndShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity activity = open();
        SwitchCompat screenshot = switchOf(activity, R.string.allow_screenshot);
        SwitchCompat toolbar = switchOf(activity, R.string.toolbar_setting);
        assertTrue(screenshot.isChecked());
        assertTrue(toolbar.isChecked());

        screenshot.performClick();
        toolbar.performClick();
        assertFalse(AppPrefs.isScreenshotAllowed(app));
        assertFalse(AppPrefs.PREFS.getBoolean(app, "allow_toolbar", true));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        SettingActivity again = open();
        assertFalse(switchOf(again, R.string.allow_screenshot).isChecked());
        assertFalse(switchOf(again, R.string.toolbar_setting).isChecked());
    }

    @Test
    public void developerDoorRefusesAWrongPassword() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity activity = open();
        activity.findViewById(R.id.tv_version).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment door = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("developerPanelConfirmDialog");
        assertNotNull(door);
        Dialog dialog = door.getDialog();
        MaterialEditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("letmein");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        assertFalse(AppPrefs.PREFS.getBoolean(app, "developer_door_opened", false));
    }

    @Test
    public void chosenLanguageIsStoredAndGivenToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ChooseLanguageActivity choose = Robolectric.buildActivity(ChooseLanguageActivity.class,
                new Intent(app, ChooseLanguageActivity.class)).setup().get();
        int french = java.util.Arrays.asList(choose.languageCodes).indexOf("fr");
        choose.findViewById(french).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", AppPrefs.PREFS.getString(app, "language", null));
        assertEquals("fr", ((MainApplication) app).getLocale(app).getLanguage());
        assertTrue(choose.isFinishing());
        // The app-wide locale the choice set is put back for the tests that follow.
        java.util.Locale.setDefault(LocaleUtil.savedLocale);
        LocaleUtil.overrideLocale = null;
        LocaleUtil.savedLocale = null;
    }

    static MaterialEditText findEditText(View view) {
        if (view instanceof MaterialEditText) {
            return (MaterialEditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MaterialEditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
