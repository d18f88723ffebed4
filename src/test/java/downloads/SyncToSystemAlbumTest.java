package downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.ads.loader.DownloadDirProvider;
import com.drasavik.main.service.SyncToSystemAlbumWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** Job 5: the worker hands every downloaded file to the media scanner, which files it in the system gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SyncToSystemAlbumTest {
    @Test
    public void workerSyncsDownloadedFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(DownloadDirProvider.getPublicDownloadDir(), "file");
        dir.mkdirs();
        File video = new File(dir, "clip.mp4");
        try (FileOutputStream os = new FileOutputStream(video)) {
            os.write(new byte[]{1, 2, 3});
        }
        // Android names the app's process after its package (Robolectric leaves the name empty),
        // and WorkManager runs work only in that process.
        context.getApplicationInfo().processName = context.getPackageName();
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notStartedByTheManifest) {
            // Robolectric ran no androidx.startup provider: start WorkManager as it would.
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncToSystemAlbumWorker.class).build();
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        WorkInfo.State state = null;
        for (int i = 0; i < 300; i++) {
            state = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
            if (state.isFinished()) {
                break;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
    }
}
