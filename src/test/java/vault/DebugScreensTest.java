/*
 * Walks the developer screen's rows by view id. Each tap is checked through the activity intent
 * Robolectric records, and the started screen is then built from that intent so the next step runs
 * inside it. Along the way it checks the launch count edit, the sku config passed to the demo
 * purchase page, and the stored license toggle.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.drasavik.common.ui.DeveloperActivity;
import com.drasavik.common.ui.MiscInfoActivity;
import com.welvelix.license.ui.activity.DemoRalviLinActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import launcher.Finger;
import licensedebug.DebugConfig;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The debug screens, begun behind the developer door (DeveloperActivity is opened directly): each
 * row opens the screen the code opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DebugScreensTest {

    /**
     * Fails when no view carries the id. Otherwise it returns the next activity intent the
     * application recorded, consuming it, or null when the tap started nothing.
     */
    static Intent clickRow(Activity activity, int rowId) {
        View row = activity.findViewById(rowId);
        assertNotNull(row);
        Finger.tap(row);
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void developerRowsOpenMiscInfoAndLicenceDebug() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        Intent misc = clickRow(developer, 49);
        assertEquals(MiscInfoActivity.class.getName(), misc.getComponent().getClassName());
        MiscInfoActivity info = Robolectric.buildActivity(MiscInfoActivity.class, misc).setup().get();
        // The launch count row's dialog adds one to the count the app keeps, and the row shows it.
        int launches = app.settings2.AppPrefs.PREFS.getInt(info, 0, "launch_times");
        // View id 1 on this screen is the launch count row; the looper must idle before the dialog
        // it opens can be fetched.
        Finger.tap(info.findViewById(1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Child 1 is the second list entry; for example, a stored count of 10 should read 11
        // afterwards.
        Finger.tap(choices.getChildAt(1));
        // Advances the main looper by half a second so work the dialog posts with a delay runs
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(launches + 1, app.settings2.AppPrefs.PREFS.getInt(info, 0, "launch_times"));
        assertEquals(String.valueOf(launches + 1), ((android.widget.TextView) info.findViewById(1).findViewById(R.id.th_tv_list_item_value)).getText().toString());
        // Its title bar's back arrow closes it.
        Finger.tap(info.findViewById(R.id.th_btn_title_left_button));
        assertTrue(info.isFinishing());

        // The developer activity is still alive after the info screen finished, so its row 50 can
        // be tapped directly.
        Intent licenseDebug = clickRow(developer, 50);
        assertEquals(LicenseDebugActivity.class.getName(), licenseDebug.getComponent().getClassName());
        LicenseDebugActivity debug = Robolectric.buildActivity(LicenseDebugActivity.class, licenseDebug).setup().get();

        // The demo purchase page gets the sku config the developer screen handed in.
        Intent demo = clickRow(debug, 3);
        assertEquals(DemoRalviLinActivity.class.getName(), demo.getComponent().getClassName());
        // The extra is renamed on the way through: sku_config on the way in, sku_config_json on
        // the demo page.
        assertEquals(licenseDebug.getStringExtra("sku_config"), demo.getStringExtra("sku_config_json"));

        // Without Play services the consume action does nothing.
        assertNull(clickRow(debug, 1));
    }

    @Test
    public void licenceDebugWithoutSkuConfigOpensNothing() {
        // Built with no intent extras, so sku_config is absent.
        LicenseDebugActivity debug = Robolectric.buildActivity(LicenseDebugActivity.class).setup().get();
        assertNull(clickRow(debug, 3));
        assertEquals("Must set INTENT_SKU_CONFIG when start LicenseDebugActivity.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licenceDebugToggleIsStored() {
        LicenseDebugActivity debug = Robolectric.buildActivity(LicenseDebugActivity.class).setup().get();
        // View id 4 is cast to ToggleItem, and its toggleButton field is tapped directly rather
        // than the whole row.
        com.welvelix.common.ui.thinklist.ToggleItem testPro = debug.findViewById(4);
        Finger.tap(testPro.toggleButton);
        // false is the default for a missing key, so true here proves the tap wrote the value.
        assertEquals(true, DebugConfig.proxy.getBoolean(debug, "test_pro_license", false));
        // The switch is stored, and still no licence is granted by it.
        assertEquals(false, premium.PremiumManager.getInstance().isPro());
    }
}
