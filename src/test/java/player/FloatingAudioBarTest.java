package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Job 4 (background play): the in-app floating bar of background audio docks at a side as a tab
 * and comes back when the tab is clicked (the docking animators of the first commit run it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTestApp.class)
public class FloatingAudioBarTest {

    @Test
    public void barDocksAtTheSideAndComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BackgroundAudioInAppFloatingRootLayout bar = (BackgroundAudioInAppFloatingRootLayout)
                LayoutInflater.from(activity).inflate(R.layout.th_background_audio_in_app_floating, null, false);
        bar.setWindowManagerForDrag(activity.getWindowManager());
        bar.setDefaultExpandedEdgeMarginPx(24);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = 8388659;
        params.x = 100;
        params.y = 200;
        activity.getWindowManager().addView(bar, params);

        bar.dock(2);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, bar.dockSide);
        assertEquals(8388661, params.gravity);
        assertTrue(bar.savedDocked);
        assertEquals(View.VISIBLE, bar.dockedView.getVisibility());
        assertEquals(View.GONE, bar.playerView.getVisibility());

        bar.dockedView.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, bar.dockSide);
        assertFalse(bar.savedDocked);
        assertEquals(View.VISIBLE, bar.playerView.getVisibility());
        assertEquals(View.GONE, bar.dockedView.getVisibility());
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
    }
}
