/*
 * Seeds the history table with one visit ninety days old and one a day old, plus an icon file for
 * the old host, then runs the clearing service twice against the same database. The plain run must
 * drop the old host's visits and icon but keep the new visit; the clear_all run must leave no
 * visit and no icon folder. runService drives the service by hand and waits for its worker to
 * drain, so each assertion sees finished work.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.drasavik.main.service.ClearWebBrowserCacheService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.loader.DownloadDirProvider;
import browserdb.HistoryDatabase;

/**
 * Job 8 (clear browsing data): the clearing service drops history older than 60 days (and the fav
 * icon of a host with no visit left); with clear_all it empties the history and the icon folders.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearBrowsingDataTest {
    /**
     * Milliseconds in one day, 86,400,000; as a long it keeps products such as 90 * DAY
     * (7,776,000,000) from overflowing int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static void visit(SQLiteDatabase db, String url, String host, long time) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("host", host);
        values.put("title", host);
        values.put("last_visit_time_utc", time);
        // Rows go straight into browser_history so that a visit time in the past can be set.
        db.insert("browser_history", null, values);
    }

    private static void runService(Intent intent) throws InterruptedException {
        // buildService(...).create() runs onCreate only, so onStartCommand is called next by hand
        // with startId 1.
        ClearWebBrowserCacheService service = Robolectric.buildService(ClearWebBrowserCacheService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // shutdown lets queued work finish but takes no more; awaitTermination then blocks up to
        // 10 seconds, and the assert fails the test if the work has not ended by then.
        service.worker.shutdown();
        assertTrue(service.worker.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void oldHistoryIsTrimmedAndAllOfItCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HistoryDatabase history = new HistoryDatabase(context);
        SQLiteDatabase db = history.openHelper.getWritableDatabase();
        long now = System.currentTimeMillis();
        // The 90-day visit falls outside the span the service keeps, the 1-day visit inside it.
        visit(db, "https://old.example/", "old.example", now - 90 * DAY);
        visit(db, "https://new.example/", "new.example", now - DAY);
        File icons = new File(DownloadDirProvider.getExternalDataDir(context), "history_fav_icon");
        icons.mkdirs();
        File oldIcon = app.ads.loader.FavIconStore.getFavIconFile(context, "old.example");
        // The folder is made first because createNewFile needs its parent to exist; the assert
        // fails if a file of that name is already there.
        assertTrue(oldIcon.createNewFile());

        runService(new Intent(context, ClearWebBrowserCacheService.class));
        assertEquals(0, history.countHostVisits("old.example"));
        assertEquals(1, history.countHostVisits("new.example"));
        assertFalse(oldIcon.exists());

        // Only the new visit is left from the first run, so this run must remove it and the whole
        // icon folder.
        runService(new Intent(context, ClearWebBrowserCacheService.class).putExtra("clear_all", true));
        assertEquals(0, history.countHostVisits("new.example"));
        assertFalse(icons.exists());
    }
}
