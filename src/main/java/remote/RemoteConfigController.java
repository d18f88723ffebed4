package remote;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.download3.RemoteConfigRefresher;
import common.AppContextHolder;
import common.ExecutorHolder;
import common.HttpClientHolder;
import common.Logger2;
import lazy.LazyInitializer;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import remoteconfig.RemoteConfig;

/**
 * The remote config's controller: ready once set up at start; refresh fetches the values from the
 * remote config server, whose address is the setting "remote_config_url" (a system property),
 * hands them to {@link RemoteConfig} and runs the refresh on the main thread. With no address set
 * there is nothing to fetch from.
 */
public final class RemoteConfigController {
    public static final Logger2 LOGGER = Logger2.create(RemoteConfigController.class);
    public static final String URL_PROPERTY = "remote_config_url";

    private static final RemoteConfigController INSTANCE = new RemoteConfigController();
    /** Set once the controller has been set up. */
    public static volatile RemoteConfigController instance;

    public volatile boolean ready;
    public volatile RemoteConfigUser user;
    public volatile RemoteConfigRefresher refresher;

    public static RemoteConfigController getInstance() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        LazyInitializer initializer = RemoteConfigHelper.initializer;
        if (initializer != null) {
            initializer.init();
        }
        return instance != null && instance.ready;
    }

    public boolean getBoolean(String section, String key, boolean def) {
        return RemoteConfig.getInstance().getBoolean(section, key, def);
    }

    /** Fetches the values in the background (a forced fetch ignores nothing else here). */
    public static void refresh(boolean force) {
        final String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            LOGGER.debug("No remote config server set. Skip refresh");
            return;
        }
        ExecutorHolder.executor.execute(() -> fetch(url));
    }

    /** Fetches a JSON object of key to value from the url and applies it; false on any failure. */
    public static boolean fetch(String url) {
        RemoteConfigUser u = INSTANCE.user;
        Request.Builder request = new Request.Builder().url(url);
        if (u != null) {
            request.addHeader("X-User-Region", u.region == null ? "" : u.region);
        }
        try (Response response = HttpClientHolder.get().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                LOGGER.warn("Remote config fetch failed, code: " + response.code());
                return false;
            }
            JSONObject json = new JSONObject(body.string());
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            RemoteConfig.getInstance().setValues(values);
            RemoteConfigRefresher refresher = INSTANCE.refresher;
            if (refresher != null) {
                AppContextHolder.post(refresher::refreshRemoteConfig);
            }
            return true;
        } catch (IOException | JSONException e) {
            LOGGER.warn("Remote config fetch failed", e);
            return false;
        }
    }
}
