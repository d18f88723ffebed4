/*
 * Maps a video's subtitle settings to and from one row of the subtitle_settings table, keyed by
 * the video's path. getSettings reads a row back into a SubtitleSettingsInfo with a SubtitleStyle.
 * insertSettings and updateSettings both build their columns through values(), so reads and writes
 * share one column layout. A caller must use insert for a video with no row and update for one
 * that has a row: the unique path makes a second insert fail, and an update of an absent row
 * changes nothing.
 */
package subtitledb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.welvelix.thvideoplayer.model.SubtitleStyle;

/**
 * Reads and writes the subtitle settings of a video (keyed by the video's path): the subtitle
 * file chosen (kept in SubtitleSettingsInfo.language), whether it is on, its style and offsets.
 */
public final class SubtitleSettingsStore {
    public final Context context;
    public final SubtitleDbHelper helper;

    public SubtitleSettingsStore(Context context, SubtitleDbHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /** The settings of the video, or null when none were saved. */
    public SubtitleSettingsInfo getSettings(String videoPath) {
        // A null path returns null before any query, the same result as a video with no saved row.
        if (videoPath == null) {
            return null;
        }
        // try-with-resources closes the cursor on every return and on an exception; the unique
        // path column means at most one row matches.
        try (Cursor c = helper.getReadableDatabase().query(SubtitleDbHelper.TABLE, null, "video_path = ?",
                new String[]{videoPath}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            SubtitleSettingsInfo info = new SubtitleSettingsInfo();
            info.filePath = videoPath;
            // The subtitle file's path is read into the language field, the same field values()
            // writes it from.
            info.language = c.getString(c.getColumnIndexOrThrow("subtitle_path"));
            info.enabled = c.getInt(c.getColumnIndexOrThrow("enabled")) != 0;
            info.scale = c.getFloat(c.getColumnIndexOrThrow("scale"));
            info.timeOffset = c.getLong(c.getColumnIndexOrThrow("time_offset"));
            info.delay = c.getLong(c.getColumnIndexOrThrow("delay"));
            SubtitleStyle style = new SubtitleStyle();
            // A null text_color is taken as no saved style, so every style column is skipped; this
            // matches values(), which writes all of the style columns or none.
            if (!c.isNull(c.getColumnIndexOrThrow("text_color"))) {
                style.textColor = c.getInt(c.getColumnIndexOrThrow("text_color"));
                style.backgroundStyle = c.getInt(c.getColumnIndexOrThrow("background_style"));
                style.outlineColor = c.getInt(c.getColumnIndexOrThrow("outline_color"));
                style.textSize = c.getFloat(c.getColumnIndexOrThrow("text_size"));
                style.fontFamily = c.getString(c.getColumnIndexOrThrow("font_family"));
                style.edgeStyle = c.getInt(c.getColumnIndexOrThrow("edge_style"));
                style.shadowSize = c.getFloat(c.getColumnIndexOrThrow("shadow_size"));
                style.windowStyle = c.getInt(c.getColumnIndexOrThrow("window_style"));
            }
            // The style is set even when no style columns were read, so any row that is found
            // yields a non-null, default-built style.
            info.style = style;
            return info;
        }
    }

    public boolean insertSettings(SubtitleSettingsInfo info) {
        // insert returns -1 when it fails, including for a second row with the same video_path, so
        // this then returns false.
        return helper.getWritableDatabase().insert(SubtitleDbHelper.TABLE, null, values(info)) != -1;
    }

    public boolean updateSettings(SubtitleSettingsInfo info) {
        // True only when a row for info.filePath existed and was changed; for a video that was
        // never inserted, nothing is written and false comes back.
        return helper.getWritableDatabase().update(SubtitleDbHelper.TABLE, values(info), "video_path = ?",
                new String[]{info.filePath}) > 0;
    }

    static ContentValues values(SubtitleSettingsInfo info) {
        ContentValues v = new ContentValues();
        v.put("video_path", info.filePath);
        v.put("subtitle_path", info.language);
        v.put("enabled", info.enabled ? 1 : 0);
        v.put("scale", info.scale);
        v.put("time_offset", info.timeOffset);
        v.put("delay", info.delay);
        SubtitleStyle style = info.style;
        // Without a style, the style columns are left out: an insert leaves them null, while an
        // update keeps whatever style the row held before.
        if (style != null) {
            v.put("text_color", style.textColor);
            v.put("background_style", style.backgroundStyle);
            v.put("outline_color", style.outlineColor);
            v.put("text_size", style.textSize);
            v.put("font_family", style.fontFamily);
            v.put("edge_style", style.edgeStyle);
            v.put("shadow_size", style.shadowSize);
            v.put("window_style", style.windowStyle);
        }
        return v;
    }
}
