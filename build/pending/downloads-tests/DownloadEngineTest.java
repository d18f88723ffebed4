package downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.dao.DownloadedTaskDao;
import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;
import app.cursor.DownloadCursor;
import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.download.model.DownloadingTaskData;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 1 and 2: an address is queued through DownloadTaskManager, fetched by the downloader and
 * recorded by the download callbacks; a dead address ends failed; a task pauses, resumes and is
 * deleted, and the queue is in the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadsTestApp.class)
public class DownloadEngineTest {
    private MediaServer server;
    private Context context;
    private DownloadTaskManager manager;

    @Before
    public void setUp() throws Exception {
        server = new MediaServer(200_000);
        context = RuntimeEnvironment.getApplication();
        // A new test gets a new database; the app's helpers are process singletons.
        app.db.DatabaseHelper.instance = null;
        DownloadTaskManager.instance = null;
        DownloadedTaskController.instance = null;
        manager = DownloadTaskManager.getInstance(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long add(String url, String name) throws InterruptedException {
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = url;
        entry.fileName = name;
        entry.mimeType = "video/mp4";
        entry.webUrl = "https://example.com/page";
        manager.addTasks(Collections.singletonList(entry));
        await(() -> !manager.taskRepository.getAllTasks().isEmpty() || downloadedCount() > 0);
        return manager.taskRepository.getAllTasks().isEmpty() ? -1 : manager.taskRepository.getAllTasks().get(0).id;
    }

    private int downloadedCount() {
        DownloadedTaskDao.QueryParams params = new DownloadedTaskDao.QueryParams();
        try (DownloadCursor cursor = DownloadedTaskController.getInstance(context).database.query(params)) {
            return cursor.getCount();
        }
    }

    @Test
    public void downloadCompletesToAFile() throws Exception {
        add(server.url("/video.mp4"), "clip.mp4");
        await(() -> downloadedCount() == 1);
        DownloadedTaskDao.QueryParams params = new DownloadedTaskDao.QueryParams();
        DownloadedTaskData done;
        try (DownloadCursor cursor = DownloadedTaskController.getInstance(context).database.query(params)) {
            cursor.moveToFirst();
            done = cursor.toTaskData();
        }
        File file = new File(done.filePath);
        assertTrue(file.getName().startsWith("clip"));
        assertArrayEquals(server.video, Files.readAllBytes(file.toPath()));
        assertEquals(server.video.length, done.fileSize);
        assertTrue(manager.taskRepository.getAllTasks().isEmpty());
    }

    @Test
    public void deadAddressEndsFailed() throws Exception {
        long id = add(server.url("/missing.mp4"), "missing.mp4");
        await(() -> manager.taskRepository.getTask(id).state == 10);
        DownloadingTaskData task = manager.taskRepository.getTask(id);
        assertEquals(2, task.errorCode);
        assertEquals(0, downloadedCount());
    }

    @Test
    public void pauseResumeAndDelete() throws Exception {
        server.chunkDelayMs = 20;
        long id = add(server.url("/video.mp4"), "slow.mp4");
        await(() -> manager.taskRepository.getTask(id).downloadedSize > 0);
        manager.pauseTask(id);
        await(() -> manager.taskRepository.getTask(id).state == 7);
        long paused = manager.taskRepository.getTask(id).downloadedSize;
        assertTrue(paused < server.video.length);

        // The queue is kept in the table: a fresh repository reads the paused task back.
        repository.DownloadingTaskRepository reread = new repository.DownloadingTaskRepository(context);
        assertEquals(7, reread.getTask(id).state);

        server.chunkDelayMs = 0;
        manager.resumeTask(id, null);
        await(() -> downloadedCount() == 1);
        assertTrue(manager.taskRepository.getAllTasks().isEmpty());

        server.chunkDelayMs = 20;
        long second = add(server.url("/video.mp4"), "other.mp4");
        await(() -> manager.taskRepository.getTask(second).downloadedSize > 0);
        String path = manager.taskRepository.getTask(second).filePath;
        manager.deleteTasks(new long[]{second});
        assertNull(manager.taskRepository.getTask(second));
        Thread.sleep(200);
        assertTrue(!new File(path).exists() && !new File(path + ".downloading").exists());
        assertEquals(1, downloadedCount());
    }
}
