/*
 * Creates downloaded photo and video records, each with a real file on disk and a row in the
 * downloaded-task database, then runs the main screen's Downloaded tab and the photo viewer under
 * Robolectric. The test checks that each image view ends up holding a decoded bitmap rather than a
 * drawable built from a resource. addFile prepares the file and its row and returns the row id.
 * shownResource polls the main looper and Glide's workers until a drawable arrives. thumbnail
 * reads the image view from whichever holder type the list has bound. The home page test reuses
 * shownResource.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;
import com.drasavik.main.ui.activity.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.ads.loader.DownloadDirProvider;
import app.album.DownloadListAdapter;
import app.browser.DownloadedTabFragment;
import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

/** Downloaded photos and videos show through Glide and the app's Glide module: thumbnails in the Downloaded tab, the photo in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedImagesTest {

    /**
     * Places the file in the directory DownloadDirProvider gives for that MIME type, then inserts
     * a row describing it and returns the id from the insert. completeTime sets the order: the
     * test passes 2000 for the photo and 1000 for the video, so in a newest-first list the photo
     * is data index 0.
     */
    static long addFile(Context context, String name, String mimeType, long completeTime) throws Exception {
        File file = new File(DownloadDirProvider.getDestDir(context, mimeType), name);
        // Creates the directory tree so the write below can succeed on a fresh test file system.
        // The boolean result is ignored because the directory may already exist.
        file.getParentFile().mkdirs();
        if (mimeType.startsWith("image/")) {
            // Writes a blank 64×48 RGB image as a JPEG through javax.imageio, so the file is an
            // image Glide can actually decode.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } else {
            // Only the file's existence and size matter for a video; its thumbnail frame is
            // registered with Robolectric's metadata retriever shadow under this exact path.
            Files.write(file.toPath(), new byte[64]);
            // the device's decoder gives the video's frame at 1 s
            ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1_000_000L,
                    Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        }
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = name;
        data.filePath = file.getAbsolutePath();
        data.mimeType = mimeType;
        // Reads the size after writing, so the row agrees with what is on disk.
        data.fileSize = file.length();
        data.completeTime = completeTime;
        // The returned id is the one the viewer's task_id extra is later compared with.
        return DownloadedTaskController.getInstance(context).database.insert(data);
    }

    /** Idles until Glide has put a drawable into the image view; returns the drawable's resource id, or -1 for a decoded image. */
    static int shownResource(Supplier<ImageView> view) throws InterruptedException {
        // Re-evaluates the supplier on every round, because the holder may not be bound yet and
        // then the view is null. The loop gives up after 100 rounds; each round idles about 100 ms
        // and sleeps 50 ms, so the limit is roughly 15 s.
        for (int i = 0; i < 100 && (view.get() == null || view.get().getDrawable() == null); i++) {
            // With zero seconds, idleFor skips its timed steps but still sleeps and drains the
            // main looper, which lets Glide's background decode post its result.
            FirstLaunchTest.idleFor(0);
            Thread.sleep(50);
        }
        assertNotNull(view.get().getDrawable());
        // getCreatedFromResId gives -1 for a drawable not built from a resource, such as the
        // bitmap drawable Glide makes from a file. An error or default drawable would report its
        // resource id instead.
        return shadowOf(view.get().getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns null while the position has no holder, so shownResource keeps waiting instead of
     * failing. Any other holder type would fail the cast.
     */
    static ImageView thumbnail(RecyclerView recycler, int position) {
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        if (holder instanceof DownloadListAdapter.GridViewHolder) {
            return ((DownloadListAdapter.GridViewHolder) holder).thumbnail;
        }
        return holder == null ? null : ((DownloadListAdapter.ListViewHolder) holder).thumbnail;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void downloadedTabShowsThumbnailsAndTheViewerShowsThePhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long photo = addFile(context, "beach.jpg", "image/jpeg", 2000);
        addFile(context, "clip.mp4", "video/mp4", 1000);
        MainActivity main = HomePageTest.startMain();
        // Tab index 3 is the Downloaded tab; the cast of the current fragment to
        // DownloadedTabFragment below relies on that.
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(3).view);
        FirstLaunchTest.idleFor(2);
        // The task list is nested two levels deep: tab fragment, then the parent list found by
        // tag, then its task-list child.
        DownloadedListFragment list = ((DownloadedParentListFragment) ((DownloadedTabFragment) main.getCurrentFragment())
                .getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment")).findTaskListFragment();

        // newest first: the photo, then the video's frame; neither is the error placeholder
        assertEquals(-1, shownResource(() -> thumbnail(list.recyclerView, list.adapter.dataToAdapterPosition(0))));
        // dataToAdapterPosition converts a data index into an adapter position instead of assuming
        // the two are equal.
        assertEquals(-1, shownResource(() -> thumbnail(list.recyclerView, list.adapter.dataToAdapterPosition(1))));

        // The viewer is not launched automatically. The test takes the recorded start intent and
        // builds the activity from it.
        Finger.tap(list.recyclerView.findViewHolderForAdapterPosition(list.adapter.dataToAdapterPosition(0)).itemView);
        Intent open = FirstLaunchTest.nextStarted();
        assertEquals(photo, open.getLongExtra("task_id", -1));
        DownloadTaskPhotoViewActivity viewer = Robolectric.buildActivity(DownloadTaskPhotoViewActivity.class, open).setup().get();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so page holders are
        // looked up there.
        RecyclerView pages = (RecyclerView) viewer.viewPager.getChildAt(0);
        // The current page is looked up again on each poll, because the pager binds it after
        // layout.
        assertEquals(-1, shownResource(() -> {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(viewer.viewPager.getCurrentItem());
            return page == null ? null : ((DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder) page).photoView;
        }));
        DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder page = (DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder)
                pages.findViewHolderForAdapterPosition(viewer.viewPager.getCurrentItem());
        // The photo's file is still on disk, and deleteDescView is expected to stay GONE.
        assertEquals(View.GONE, page.deleteDescView.getVisibility());
    }
}
