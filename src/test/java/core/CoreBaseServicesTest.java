package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracking.EventTracker;
import backup.LogBackupStrategy;
import filelog.FileLogPrinter;
import format.PatternFormatter;
import naming.FixedFileNameGenerator;
import remote.RemoteConfigController;
import remoteconfig.RemoteConfig;
import remoteconfig.server.RemoteConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreBaseServicesTest {

    @Test
    public void remoteConfigIsFetchedFromTheServerAndKept() throws Exception {
        RemoteConfig.getInstance().init(RuntimeEnvironment.getApplication());
        RemoteConfigServer server = new RemoteConfigServer();
        server.put("app_WebNotifyEnabled", "false");
        server.put("app_WebNotifyAliveMaxCount", "9");
        String url = server.start();
        try {
            assertTrue(RemoteConfigController.fetch(System.getProperty(RemoteConfigController.URL_PROPERTY)));
            assertFalse(RemoteConfig.getInstance().getBoolean("app", "WebNotifyEnabled", true));
            assertEquals(9L, RemoteConfig.getInstance().getLong(5L, "app", "WebNotifyAliveMaxCount"));
            // A server that fails leaves the values as they were.
            assertFalse(RemoteConfigController.fetch(url.replace("/config", "/missing")));
            assertEquals(9L, RemoteConfig.getInstance().getLong(5L, "app", "WebNotifyAliveMaxCount"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void trackerSendsEventsToListenersOnlyOnceItHasTheApplicationAndOutsideTheBlacklist() {
        EventTracker tracker = new EventTracker();
        List<String> seen = new ArrayList<>();
        tracker.eventListeners.add(new EventTracker.Listener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> parameters) {
                seen.add(eventName);
            }

            @Override
            public void onScreenView(String screenName) {
            }
        });
        tracker.trackEvent("before_app", null);
        assertTrue(seen.isEmpty());
        tracker.blacklist = new java.util.HashSet<>(java.util.Collections.singleton("blocked"));
        tracker.application = new core.DownloadConfig() {
            @Override
            public java.util.Locale getLocale(android.content.Context context) {
                return null;
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("count", "3");
        tracker.trackEvent("download_start", params);
        tracker.trackEvent("blocked", null);
        assertEquals(java.util.Collections.singletonList("download_start"), seen);
    }

    @Test
    public void fileLogPrinterWritesFormattedLinesAndBacksUpBigFiles() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs");
        FileLogPrinter.Builder builder = new FileLogPrinter.Builder();
        builder.folderPath = dir.getPath();
        builder.fileNameGenerator = new FixedFileNameGenerator("log.txt");
        PatternFormatter formatter = new PatternFormatter();
        List<PatternFormatter.ParameterFiller> fillers = new ArrayList<>();
        fillers.add(new PatternFormatter.LevelFiller("{l}", false));
        fillers.add(new PatternFormatter.TagFiller("{t}"));
        fillers.add(new PatternFormatter.MessageFiller("{m}"));
        formatter.pattern = "{l}/{t}: {m}";
        formatter.fillers = fillers;
        builder.formatter = formatter;
        builder.backupStrategy = new LogBackupStrategy();
        FileLogPrinter printer = new FileLogPrinter(builder);
        printer.println(Log.INFO, "PDownloader", "hello");
        File log = new File(dir, "log.txt");
        assertEquals("I/PDownloader: hello\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        Files.write(log.toPath(), new byte[(int) LogBackupStrategy.MAX_SIZE + 1]);
        printer.println(Log.WARN, "PDownloader", "next");
        assertTrue(new File(dir, "log.txt.bak").exists());
        assertEquals("W/PDownloader: next\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }
}
