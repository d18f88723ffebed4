package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.FileUtils;
import common.Logger2;
import prefs.PreferenceStore;
import remoteconfig.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreBaseRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAreKeptUnderTheStoreName() {
        new PreferenceStore("Kidd").putLong(context, "current_tab_id", 7L);
        new PreferenceStore("Kidd").setInt(context, 3, "sort_type");
        PreferenceStore again = new PreferenceStore("Kidd");
        assertEquals(7L, again.getLong(context, "current_tab_id", -1L));
        // getInt takes the default before the key.
        assertEquals(3, again.getInt(context, 0, "sort_type"));
        assertEquals(-1L, new PreferenceStore("other").getLong(context, "current_tab_id", -1L));
        again.remove(context, "current_tab_id");
        assertFalse(again.contains(context, "current_tab_id"));
    }

    @Test
    public void registeredTagIsUsedEvenByLoggersMadeBefore() {
        Logger2 early = Logger2.create(TaggedOwner.class);
        Logger2.registerTag(TaggedOwner.class, "261F1F27");
        Logger2.setLogLevel(1);
        ShadowLog.clear();
        early.info("hello");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger2.tag);
        assertEquals(1, logs.size());
        assertEquals("[261F1F27] hello", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(0).type);
        // Below the level nothing is written.
        Logger2.setLogLevel(Log.WARN);
        ShadowLog.clear();
        early.debug("quiet");
        assertTrue(ShadowLog.getLogsForTag(Logger2.tag).isEmpty());
        Logger2.setLogLevel(1);
    }

    @Test
    public void enumHelperMapsUnboxedValues() {
        assertEquals(0, androidx.datastore.preferences.protobuf.w_2.a(1));
        assertArrayEquals(new int[]{1, 2, 3}, androidx.datastore.preferences.protobuf.w_2.b(3));
    }

    @Test
    public void uniqueFileSkipsExistingNames() throws Exception {
        File dir = new File(context.getCacheDir(), "uniq");
        File taken = new File(dir, "clip.mp4");
        FileUtils.createFile(taken);
        File next = FileUtils.getUniqueFile(taken);
        assertEquals("clip (1).mp4", next.getName());
        assertEquals(".mp4", FileUtils.getExtensionFromMimeType("video/mp4"));
        assertNull(FileUtils.getExtension("noext"));
        FileUtils.delete(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void remoteConfigValuesAreSavedAndReadWithDefaults() {
        RemoteConfig config = RemoteConfig.getInstance();
        config.init(context);
        Map<String, String> fetched = new HashMap<>();
        fetched.put("app_WebNotifyEnabled", "false");
        fetched.put("app_WebNotifyInterval", "7200000");
        fetched.put("app_WebNotifyDisabledScenes", "[\"timer\",\"night\"]");
        config.setValues(fetched);
        config.values.clear();
        config.init(context);
        assertFalse(config.getBoolean("app", "WebNotifyEnabled", true));
        assertEquals(7200000L, config.getLong(1L, "app", "WebNotifyInterval"));
        assertArrayEquals(new String[]{"timer", "night"}, config.getStringArray("app", "WebNotifyDisabledScenes", null));
        assertTrue(config.getBoolean("app", "Missing", true));
        assertNull(config.getSection("app", "WebNotifyInterval"));
    }

    static final class TaggedOwner {
    }
}
