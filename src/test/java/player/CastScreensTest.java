package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;
import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.welvelix.thvideoplayer.ui.activity.CastSolutionActivity;
import com.welvelix.thvideoplayer.ui.view.CastHelpExpandView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Job 5 (cast screens): the browser-cast guide opens; its "solutions" link opens the solution
 * screen, whose row opens the cast help screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CastScreensTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void guideLinksToSolutionAndHelp() {
        Intent guideIntent = new Intent(RuntimeEnvironment.getApplication(), CastGuideActivity.class)
                .putExtra("extra_index", 0).putExtra("extra_cast_type", 1);
        CastGuideActivity guide = Robolectric.buildActivity(CastGuideActivity.class, guideIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView solutions = guide.findViewById(R.id.tv_solutions);
        ClickableSpan[] links = ((Spanned) solutions.getText()).getSpans(0, solutions.getText().length(), ClickableSpan.class);
        tapText(solutions, ((Spanned) solutions.getText()).getSpanStart(links[0]));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(CastSolutionActivity.class.getName(), next.getComponent().getClassName());

        CastSolutionActivity solution = Robolectric.buildActivity(CastSolutionActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.Finger.above(solution.findViewById(R.id.v_title_bar), solution.findViewById(R.id.rl_solution)));
        PlayJobTest.finger(solution.findViewById(R.id.rl_solution));
        Intent help = shadowOf(solution).getNextStartedActivity();
        assertEquals(CastHelpActivity.class.getName(), help.getComponent().getClassName());
        CastHelpActivity helpScreen = Robolectric.buildActivity(CastHelpActivity.class, help).setup().get();
        // Each question of the help shows its title, and a tap on it opens, then closes, its answer under it.
        int[] questions = {R.id.chev_1, R.id.chev_2, R.id.chev_3};
        int[] titles = {R.string.title_playback_help_1, R.string.title_playback_help_3, R.string.title_playback_help_4};
        for (int i = 0; i < questions.length; i++) {
            CastHelpExpandView question = helpScreen.findViewById(questions[i]);
            assertEquals(helpScreen.getString(titles[i]), question.titleView.getText().toString());
            PlayJobTest.finger(question.titleView);
            assertTrue(question.subtitleView.isShown());
            // Each device's address shows in the answer as a link that opens it. Robolectric's legacy
            // text layout maps a touch only to a line's first or last character, so a finger reaches
            // the last link (Roku); the others are clicked through their link.
            Spanned answer = (Spanned) question.subtitleView.getText();
            for (int device : new int[] {R.string.chromecast_qa, R.string.firecast_qa, R.string.rokucast_qa}) {
                String address = helpScreen.getString(device);
                assertTrue(address, address.startsWith("https://"));
                int at = answer.toString().indexOf(address);
                ClickableSpan[] link = answer.getSpans(at, at + address.length(), ClickableSpan.class);
                assertEquals(1, link.length);
                assertEquals(at + address.length(), answer.getSpanEnd(link[0]));
                if (device == R.string.rokucast_qa) {
                    tapText(question.subtitleView, at);
                } else {
                    link[0].onClick(question.subtitleView);
                }
                Intent view = shadowOf(helpScreen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(address, view.getDataString());
            }
            PlayJobTest.finger(question.titleView);
            assertFalse(question.subtitleView.isShown());
        }
    }

    /** A finger's tap on the character at offset of a shown text, where its layout puts it. */
    static void tapText(TextView text, int offset) {
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        PlayJobTest.tap(text, x / text.getWidth(), y / text.getHeight());
    }
}
