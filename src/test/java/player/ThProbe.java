package player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelix.thvideoplayer.model.UriData;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThProbe {
    @Test
    public void probe() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "videos");
        dir.mkdirs();
        File video = new File(dir, "movie.mp4");
        Files.write(video.toPath(), new byte[4096]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThVideoViewActivity.class);
        UriData uriData = new UriData();
        uriData.uri = Uri.fromFile(video);
        intent.putExtra("url_data", uriData);
        intent.putExtra("secure", true);
        ActivityController<ThVideoViewActivity> c = Robolectric.buildActivity(ThVideoViewActivity.class, intent).create().start();
        try { c.resume().visible(); } catch (Throwable t) { System.out.println("PROBE " + t); }
        find(c.get().getWindow().getDecorView());
    }

    static void find(View v) {
        if (v.getParent() instanceof android.widget.FrameLayout && !(v.getLayoutParams() instanceof android.widget.FrameLayout.LayoutParams)) {
            System.out.println("PROBE bad " + v.getClass().getName() + " " + safeName(v) + " in " + ((View) v.getParent()).getClass().getName() + " " + safeName((View) v.getParent()) + " lp=" + v.getLayoutParams().getClass().getName());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), ind + " ");
            }
        }
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + v.getId();
        }
    }
}
