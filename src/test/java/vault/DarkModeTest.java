package vault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.ChooseDarkModeDialog;
import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;

/** Settings' dark mode: the row's dialog choice is stored, given to the app and shown on the row. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeTest {

    /** The text row whose left text is this title, as the list shows it. */
    static View textRow(SettingActivity activity, int titleRes) {
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView left = list.getChildAt(i).findViewById(R.id.tv_left);
            if (left != null && activity.getString(titleRes).contentEquals(left.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void chosenDarkModeIsStoredAppliedAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = SettingsTest.open();
        textRow(settings, R.string.dark_mode).findViewById(R.id.ll_item_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseDarkModeDialog dialog = (ChooseDarkModeDialog) settings.getSupportFragmentManager().findFragmentByTag("ChooseDarkModeDialogFragment");
        RecyclerView choices = dialog.chooseRecyclerView;
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 1920);
        // The second choice is "on".
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, AppPrefs.PREFS.getInt(app, 3, "dark_mode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SettingActivity shown = SettingsTest.open();
        TextView detail = textRow(shown, R.string.dark_mode).findViewById(R.id.tv_right);
        assertEquals(app.getString(R.string.th_thinklist_item_toggle_on), detail.getText().toString());
    }
}
