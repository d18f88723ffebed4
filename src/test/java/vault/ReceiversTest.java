/*
 * Calls each receiver's onReceive directly with the platform broadcast it answers. It then reads
 * what the call left: Robolectric's record of started services, or the stored prefs and the latest
 * toast. startedToolbar drains the whole started-service queue each time, so a check sees only
 * what happened since the call before it.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drasavik.main.receiver.BootCompleteReceiver;
import com.drasavik.main.receiver.MyPackageReplacedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.receiver.StorageReceiver;
import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;

/** Receivers: boot and update bring the toolbar back if the user allows it; a removed SD card resets the download place. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Drains the main looper first, so services started from posted work are also in the queue.
     */
    static Intent startedToolbar(ShadowApplication app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent found = null;
        // Reads the queue until it is empty and keeps the last ToolbarService intent found; it
        // returns null if none was started.
        for (Intent intent = app.getNextStartedService(); intent != null; intent = app.getNextStartedService()) {
            // Only the class name's ending is compared, and intents without a component are
            // skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("ToolbarService")) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void bootAndUpdateStartTheToolbarOnlyWhenAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        // Empties whatever application startup queued, so the boot check below counts only the
        // receiver's own start.
        startedToolbar(shadow);

        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(startedToolbar(shadow));
        new MyPackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNotNull(startedToolbar(shadow));

        // With allow_toolbar false, the boot receiver starts no ToolbarService.
        AppPrefs.PREFS.setBoolean(app, "allow_toolbar", false);
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(startedToolbar(shadow));
    }

    @Test
    public void removedCardResetsTheDownloadLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // download_location is set to 1, with the key as the third argument. Unmounting resets it
        // to 0 and shows the SD-card-removed toast.
        AppPrefs.PREFS.putInt(app, 1, "download_location");
        new StorageReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_UNMOUNTED));
        assertEquals(0, AppPrefs.PREFS.getInt(app, -1, "download_location"));
        assertEquals(app.getString(R.string.sd_card_removed), ShadowToast.getTextOfLatestToast());
    }
}
