package model;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.cursor.DataCursor;

/**
 * The video at one index of the player's list, as the list cursor gives it. The extras bundle of
 * an online video carries its thumbnail URL, request headers and the parsed info as JSON.
 */
public class ActionParams {
    public final long id;
    public final Uri uri;
    public final String name;
    public final boolean local;
    public final String title;
    public final String mimeType;
    public final Bundle extras;
    public final boolean audio;
    public final String path;
    public final String headers;
    public final String thumbnailUrl;
    public final String extraJsonStr;
    /** A line about the file (size, resolution...) the list gave it, or null. */
    public final String info;

    public ActionParams(long id, Uri uri, String name, boolean local, String title, String mimeType, Bundle extras) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.local = local;
        this.title = title;
        this.mimeType = mimeType;
        this.extras = extras;
        this.audio = mimeType != null && mimeType.startsWith("audio/");
        this.path = uri != null ? uri.getPath() : null;
        this.headers = extras != null ? extras.getString("headers") : null;
        this.thumbnailUrl = extras != null ? extras.getString("thumbnail_url") : null;
        this.extraJsonStr = extras != null ? extras.getString("extra_json_str") : null;
        this.info = extras != null ? extras.getString("info") : null;
    }

    /** The video at index of the list. */
    public static ActionParams of(DataCursor cursor, int index) {
        return new ActionParams(cursor.getLong(index), cursor.getUri(index), cursor.getName(index),
                cursor.isLocalFile(index), cursor.getTitle(index), cursor.getMimeType(index), cursor.getExtras(index));
    }

    /** A local file's duration does not change, so it may be cached by its uri and id. */
    public boolean isCacheable() {
        return local;
    }

    public boolean isUnavailable() {
        return uri == null || TextUtils.isEmpty(uri.toString());
    }
}
