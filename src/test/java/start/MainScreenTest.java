/*
 * Robolectric tests that drive the app's main screen and the landing screen that opens it.
 * startMain builds MainActivity through its lifecycle and drains the main looper, so both tests
 * see fragments and dialogs that were posted rather than run at once. The first test walks the
 * four tabs, then checks that the back key goes to Home first and then opens an exit sheet whose
 * button finishes the activity. The second test hooks a listener into the EventTracker singleton
 * to capture deep-link events, and it relies on FirstLaunchTest's helpers to advance time and read
 * the next started intent.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.browser.DownloadedTabFragment;
import app.browser.DownloadingListFragment;
import app.browser.HomeFragment;
import app.browser.WebBrowserFragment;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;
import tabs.TabActivityDelegate;
import uiwidget.TabViewHolder;

/** The main screen as the landing screen opens it: its tabs, the back key and the launcher's deep link. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setup() runs the activity through create, start and resume; the idle afterwards runs any
     * fragment transactions queued during those callbacks.
     */
    static MainActivity startMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fourTabsSwitchAndBackLeadsHomeThenToTheExitSheet() {
        MainActivity main = startMain();
        TabActivityDelegate tabs = main.getTabActivityDelegate();
        assertEquals(4, tabs.tabLayout.getTabCount());
        assertEquals(main.getString(R.string.home_page),
                ((TabViewHolder) tabs.tabLayout.getTabAt(0).getCustomView()).titleView.getText().toString());
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);

        Class<?>[] pages = {HomeFragment.class, WebBrowserFragment.class, DownloadingListFragment.class,
                DownloadedTabFragment.class};
        // Home is already selected, so tapping from the last tab back to the first makes every tap
        // select a different tab and ends on Home.
        for (int i = pages.length - 1; i >= 0; i--) {
            Finger.tap(tabs.tabLayout.getTabAt(i).view);
            shadowOf(Looper.getMainLooper()).idle();
            // The simple class name is used as the failure message, so a failed check names the
            // page that was expected.
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(main.getCurrentFragment()));
        }

        // a tab other than Home hands the back key back to Home
        Finger.tap(tabs.tabLayout.getTabAt(2).view);
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);

        // on Home the back key asks before leaving, and the sheet's exit button closes the app
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ExitAppConfirmBottomSheetFragment");
        assertNotNull(sheet);
        // Checked before the tap, so the test shows that the back press only opened the sheet and
        // did not close the app by itself.
        assertFalse(main.isFinishing());
        // The button lives in the sheet's dialog window, not in the activity's view tree, so it is
        // looked up through getDialog().
        Finger.tap(sheet.getDialog().findViewById(R.id.btn_exit_app));
        assertTrue(main.isFinishing());
    }

    @Test
    public void deepLinkReportsItsFeatureAndGoesOnToMain() throws Exception {
        List<String> events = new ArrayList<>();
        EventTracker.Listener listener = new EventTracker.Listener() {
            @Override
            public void onEvent(String name, Map<String, Object> parameters) {
                if ("deep_link_ace".equals(name)) {
                    // String.valueOf turns a missing feature_id into the text "null" instead of
                    // adding a null entry.
                    events.add(String.valueOf(parameters.get("feature_id")));
                }
            }

            @Override
            public void onScreenView(String screenName) {
            }
        };
        // eventListeners belongs to a process-wide singleton, so the listener is removed in the
        // finally block to keep it out of later tests.
        EventTracker.getInstance().eventListeners.add(listener);
        try {
            AppPrefs.PREFS.setBoolean(RuntimeEnvironment.getApplication(), "accept_privacy_policy", true);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://open.app.ace/open_feature?feature=vault"))
                    .setClass(RuntimeEnvironment.getApplication(), LandingActivity.class);
            Robolectric.buildActivity(LandingActivity.class, link).setup();
            FirstLaunchTest.idleFor(16);
            // Exactly one deep_link_ace event must have arrived, carrying the feature query value.
            assertEquals(List.of("vault"), events);
            Intent next = FirstLaunchTest.nextStarted();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            // a link of that host with another path still counts, as "none"
            Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://open.app.ace/other?feature=vault"))
                    .setClass(RuntimeEnvironment.getApplication(), LandingActivity.class);
            // The same list keeps collecting, so this link's event is appended after "vault"; it
            // is checked right after setup, with no idling.
            Robolectric.buildActivity(LandingActivity.class, other).setup();
            assertEquals(List.of("vault", "none"), events);
        } finally {
            EventTracker.getInstance().eventListeners.remove(listener);
        }
    }
}
