package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.drasavik.main.ui.activity.BatteryPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import launcher.Finger;

import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The battery permission guide, as the first download opens it: its button asks Android to let the
 * app run unoptimized, and once Android has, the guide closes; it is not shown again after that.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void batteryGuideAsksAndOnceGrantedCloses() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryPermissionActivity guide = Robolectric.buildActivity(BatteryPermissionActivity.class,
                new Intent(app, BatteryPermissionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.PREFS.getBoolean(app, "has_auto_shown_battery_permission_prompt", false));
        android.view.View sheet = guide.getSupportFragmentManager().findFragmentByTag("ActivityBatteryPermissionDialogFragment").requireView();
        // Its words come before its button.
        assertTrue(Finger.above(sheet.findViewById(R.id.tv_description), sheet.findViewById(R.id.btn_authorize)));
        Finger.tap(sheet.findViewById(R.id.btn_authorize));
        Intent ask = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());

        // Android lets the app off battery optimisation and returns: the guide closes.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertFalse(guide.isFinishing());
        shadowOf(guide).receiveResult(ask, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        assertTrue(Robolectric.buildActivity(BatteryPermissionActivity.class).setup().get().isFinishing());
    }
}
