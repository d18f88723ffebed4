package remote;

import org.json.JSONObject;

import model.ActionParams;

/** Where a remote video (one the list describes in its extra JSON) and its picture are fetched from. */
public final class RemoteMediaInfo {
    public final String url;
    public final String thumbnailUrl;
    public final String headers;

    public RemoteMediaInfo(String url, String thumbnailUrl, String headers) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.headers = headers;
    }

    /** The info of the item's extra JSON ("url", "thumbnail_url"), the item's uri when it has no url; null if unreadable. */
    public static RemoteMediaInfo parse(ActionParams params) {
        if (params.extraJsonStr == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(params.extraJsonStr);
            String url = json.optString("url", params.uri != null ? params.uri.toString() : "");
            if (url.isEmpty()) {
                return null;
            }
            return new RemoteMediaInfo(url, json.optString("thumbnail_url", null), params.headers);
        } catch (Exception e) {
            return null;
        }
    }
}
