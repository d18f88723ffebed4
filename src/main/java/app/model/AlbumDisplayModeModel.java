/*
 * Holds two display-mode ints, one for albums and one for vault albums, and writes them out as a
 * JSON object.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import common.Logger2;

public final class AlbumDisplayModeModel {
    public static final Logger2 logger = new Logger2("AlbumDisplayModeModel");

    public int album = 0;
    public int albumVault = 0;

    public final String toJson() {
        // Falls back to an empty JSON object if building the object fails, so callers still get
        // parseable text.
        String res = "{}";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("album", album);
            jsonObject.put("albumVault", albumVault);
            res = jsonObject.toString();
        } catch (JSONException e) {
            logger.error(null, e);
        }
        return res;
    }
}
