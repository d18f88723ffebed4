/*
 * Stores eight int settings, four for the normal library and four for the vault, each with a
 * default, and converts them to and from JSON.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import common.Logger2;

public final class MediaCountSettings {
    public static final Logger2 logger = Logger2.forClass(MediaCountSettings.class);

    public int all = 0;
    /**
     * These defaults match the fallbacks in parseJson: all 0, videos 1, pictures 3, unread 2, and
     * the same for the vault set.
     */
    public int videos = 1;
    public int pictures = 3;
    public int unread = 2;
    public int vaultAll = 0;
    public int vaultVideos = 1;
    public int vaultPictures = 3;
    public int vaultUnread = 2;

    public final void parseJson(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            // Each key falls back to its default when missing, so a partial JSON resets absent
            // fields instead of keeping their current values.
            this.all = jSONObject.optInt("all", 0);
            this.videos = jSONObject.optInt("videos", 1);
            this.pictures = jSONObject.optInt("pictures", 3);
            this.unread = jSONObject.optInt("unread", 2);
            this.vaultAll = jSONObject.optInt("vaultAll", 0);
            this.vaultVideos = jSONObject.optInt("vaultVideos", 1);
            this.vaultPictures = jSONObject.optInt("vaultPictures", 3);
            this.vaultUnread = jSONObject.optInt("vaultUnread", 2);
        } catch (JSONException e) {
            logger.error(null, e);
            e.printStackTrace();
        }
    }

    public final String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("all", this.all);
            jsonObject.put("videos", this.videos);
            jsonObject.put("pictures", this.pictures);
            jsonObject.put("unread", this.unread);
            jsonObject.put("vaultAll", this.vaultAll);
            jsonObject.put("vaultVideos", this.vaultVideos);
            jsonObject.put("vaultPictures", this.vaultPictures);
            jsonObject.put("vaultUnread", this.vaultUnread);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
