package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The program's start (build/start.sh runs it, not the test suite): Android as Robolectric gives it
 * creates the manifest's MainApplication, then the launcher activity is started, with the user's
 * input if any (-Dstart.input: a page address opens as a VIEW intent, other text is shared as
 * SEND text/plain); each activity that one starts is started in turn, the main looper runs, and the
 * texts on the last screen are printed and the screen is written to target/screen.png (drawn from
 * the view tree: backgrounds, images as boxes, texts; Robolectric's native graphics find no fonts here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone: 1080x1920 px
public class StartApp {
    @Test
    public void start() throws Exception {
        String input = System.getProperty("start.input", "");
        Intent intent = launchIntent(input);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Android creates the manifest's content providers at start (WorkManager's start-up among them);
        // Robolectric leaves that to the caller.
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (android.content.pm.ProviderInfo provider : pm.getPackageInfo(RuntimeEnvironment.getApplication()
                .getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name)
                    .asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 6; hop++) {
            System.out.println("Starting " + intent);
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            intent = idleUntilNextActivity(controller.get());
            if (!controller.get().isFinishing() || activity == null) {
                activity = controller.get();
            }
            if (intent != null && intent.getComponent() == null) {
                intent = resolve(intent);
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        BufferedImage image = new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 1080, 1920);
        drawView(root, graphics, 0, 0);
        String out = System.getProperty("start.png", "target/screen.png");
        ImageIO.write(image, "png", new File(out));
        System.out.println("Screenshot: " + out);
    }

    /**
     * Runs the main looper (and lets the app's worker threads run) for up to 15 s of clock time or
     * until the screen starts another activity. A dialog the screen shows (the first launch asks
     * about notifications) is closed with the back key, as a user who does not answer it would.
     */
    private static Intent idleUntilNextActivity(Activity activity) throws InterruptedException {
        for (int step = 0; step < 150; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                            && ((DialogFragment) fragment).getDialog().isShowing()) {
                        System.out.println("Dialog " + fragment.getClass().getName() + " closed with the back key");
                        ((DialogFragment) fragment).getDialog().cancel();
                    }
                }
            }
        }
        return null;
    }

    private static Intent launchIntent(String input) {
        Intent intent;
        if (input.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else if (input.matches("(?i)https?://\\S+")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(input)).addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, input);
        }
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent resolved = resolve(intent);
        if (resolved == null) {
            // no activity takes this input: the launcher gets it, as the user would open the app with it
            resolved = resolve(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(intent.getPackage()));
            resolved.setData(intent.getData()).putExtras(intent);
        }
        return resolved;
    }

    private static Intent resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return new Intent(intent).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private static void drawView(View view, Graphics2D graphics, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        x += view.getLeft();
        y += view.getTop();
        if (view.getBackground() instanceof ColorDrawable) {
            graphics.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            graphics.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            graphics.setColor(Color.GRAY);
            graphics.drawRect(x, y, view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            graphics.setColor(new Color(text.getCurrentTextColor(), true));
            graphics.setFont(graphics.getFont().deriveFont(text.getTextSize()));
            graphics.drawString(text.getText().toString(), x + text.getPaddingLeft(),
                    y + text.getPaddingTop() + (int) text.getTextSize());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                drawView(group.getChildAt(i), graphics, x - view.getScrollX(), y - view.getScrollY());
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
