/*
 * Loads the shortcut website groups from the bundled JSON asset and marks each site whose url is
 * already saved as a link. getTaskBuckets first collects the saved urls, then reads and parses the
 * whole asset and builds one bucket per kept group.
 */
package bx;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.download.model.LinkInfo;
import app.download.model.TaskBucket;
import app.links.LinkStore;
import common.Logger2;

/**
 * The websites offered as home shortcuts, in groups (the asset shortcut/websites.json: a list of
 * groups with a title and their sites' name and url). A site already among the home shortcuts is
 * marked selected.
 */
public final class ShortcutDataSource {
    public static final Logger2 LOG = Logger2.create(ShortcutDataSource.class);
    public static final String ASSET = "shortcut/websites.json";

    public final Context context;

    public ShortcutDataSource(Context context) {
        // Only the application context is kept, so this source does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /** The groups whose title equals groupTitle, or all groups when it is null. */
    public List<TaskBucket> getTaskBuckets(String groupTitle) {
        // Urls are compared as exact strings, so the same site written differently is not marked
        // selected.
        HashSet<String> chosen = new HashSet<>();
        for (LinkInfo link : LinkStore.getLinks()) {
            chosen.add(link.url);
        }
        ArrayList<TaskBucket> buckets = new ArrayList<>();
        try {
            JSONArray groups = new JSONArray(readAsset());
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                String title = group.optString("title");
                // A group without a title gets an empty string from optString, so it only matches
                // an empty groupTitle or a null one.
                if (groupTitle != null && !groupTitle.equals(title)) {
                    continue;
                }
                TaskBucket bucket = new TaskBucket();
                bucket.title = title;
                // A group without a "sites" array throws JSONException; that group is dropped and
                // reading stops, but the buckets built so far are still returned.
                JSONArray sites = group.getJSONArray("sites");
                for (int j = 0; j < sites.length(); j++) {
                    JSONObject site = sites.getJSONObject(j);
                    String url = site.optString("url");
                    // Sites with a missing or empty url are skipped, while a missing name becomes
                    // an empty string.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    LinkInfo link = new LinkInfo(site.optString("name"), url, 0);
                    link.selected = chosen.contains(url);
                    bucket.tasks.add(link);
                }
                buckets.add(bucket);
            }
        } catch (IOException | JSONException e) {
            // On a read or parse failure the error is logged and the partial list, possibly empty,
            // is returned instead of throwing.
            LOG.error("Failed to read " + ASSET, e);
        }
        return buckets;
    }

    /**
     * Reads the whole asset in 4096-byte chunks and decodes the bytes as UTF-8.
     */
    private String readAsset() throws IOException {
        try (InputStream in = context.getAssets().open(ASSET)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
