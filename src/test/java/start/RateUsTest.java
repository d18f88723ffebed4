package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.HomePageTest.touch;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.RateStartsActivity;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;

/** "Rate us": after ten launches the back key on Home opens the rate sheet in place of the exit sheet; fewer stars lead to feedback, which is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RateUsTest {

    @Test
    public void backOnHomeOpensTheRateSheetAndItsStarsSetTheButton() throws Exception {
        AppPrefs.PREFS.setInt(RuntimeEnvironment.getApplication(), 10, "launch_times");
        MainActivity main = HomePageTest.startMain();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RateStartsActivity.class.getName(), rate.getComponent().getClassName());

        RateStartsActivity host = Robolectric.buildActivity(RateStartsActivity.class, rate).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("RateStarsBottomSheetDialogFragment")).requireView();
        Button button = sheet.findViewById(R.id.btn_feedback);
        assertFalse(button.isClickable());
        // before a star is chosen the sheet reads its heading and a word on its button
        assertEquals(host.getString(R.string.rate_stars_title),
                ((TextView) sheet.findViewById(R.id.tv_rate_title)).getText().toString());
        assertEquals(host.getString(R.string.rate), button.getText().toString());
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && sheet.findViewById(R.id.img_rate_five).getWidth() > 0);
        // the fifth star is one size with the other four
        View one = sheet.findViewById(R.id.img_rate_one), five = sheet.findViewById(R.id.img_rate_five);
        assertEquals(one.getWidth() + "x" + one.getHeight(), five.getWidth() + "x" + five.getHeight());

        // five stars offer the store; two stars offer feedback, and the button opens it
        touch(sheet.findViewById(R.id.img_rate_five));
        assertEquals(host.getString(R.string.rate_on_play_store), button.getText().toString());
        assertEquals(host.getString(R.string.rate_text_excellent),
                ((TextView) sheet.findViewById(R.id.tv_rate_result_message)).getText().toString());
        touch(sheet.findViewById(R.id.img_rate_two));
        assertEquals(R.drawable.pic_rate_two_select, shadowOf(((android.widget.ImageView) sheet
                .findViewById(R.id.img_rate_two)).getDrawable()).getCreatedFromResId());
        assertEquals(host.getString(R.string.feedback), button.getText().toString());
        touch(button);
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertTrue(host.isFinishing());
        vault.FeedbackTest.send(feedback, 2, true);

        // shown a moment ago: the next back key asks about leaving instead
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ExitAppConfirmBottomSheetFragment"));

        // five stars and the button: the app's page in the store
        host = Robolectric.buildActivity(RateStartsActivity.class, rate).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = ((DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("RateStarsBottomSheetDialogFragment")).requireView();
        touch(sheet.findViewById(R.id.img_rate_five));
        touch(sheet.findViewById(R.id.btn_feedback));
        assertEquals("market://details?id=" + host.getPackageName(), shadowOf(host).getNextStartedActivity().getDataString());
    }
}
