/*
 * Persists each task's download state and downloaded size, plus the ordered list of task ids, in
 * one preference store that every method here shares. Task-scoped keys come from KeyBuilder with
 * the task id and a prefix, so the save and get methods for one value must use the same prefix.
 * The task-id list is stored as one comma-joined string and rebuilt on each read.
 */
package app.download.state;

import android.content.Context;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.w_2;

import com.facebook.login.n_2;

import prefs.PreferenceStore;
import strings.KeyBuilder;

import java.util.ArrayList;

public final class DownloadPrefs {

    /**
     * Argument order differs by type: getInt and setInt take the value before the key, while
     * getLong and setLong take the key first.
     */
    public static final PreferenceStore config = new PreferenceStore("speed_limit_config");

    public static int getTaskState(Context context, long taskId) {
        String key = KeyBuilder.build(taskId, "download_task_state_");
        int storedValue = config.getInt(context, -1, key);
        // Nothing stored for this task
        if (storedValue < 0) {
            return 0;
        }
        // A stored value is mapped back by scanning the w_2.b(13) array for the first entry whose
        // n_2.c result equals it, which reverses what saveTaskState writes.
        int[] states = w_2.b(13);
        for (int state : states) {
            if (n_2.c(state) == storedValue) {
                return state;
            }
        }
        // Stored value matches no known state
        return 1;
    }

    public static long getActualDownloadSize(Context context, long taskId) {
        String key = KeyBuilder.build(taskId, "actual_download_size_");
        return config.getLong(context, key, 0L);
    }

    public static ArrayList getTaskIds(Context context) {
        String joinedIds = config.getString(context, "task_ids", null);
        if (TextUtils.isEmpty(joinedIds)) {
            return new ArrayList();
        }
        // For example, "3,7,12" yields [3, 7, 12]; a non-numeric piece makes Long.parseLong throw
        // NumberFormatException.
        String[] split = joinedIds.split(",");
        ArrayList arrayList = new ArrayList();
        for (String idText : split) {
            arrayList.add(Long.valueOf(Long.parseLong(idText)));
        }
        return arrayList;
    }

    public static void saveTaskIds(Context context, ArrayList list) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < list.size(); index++) {
            sb.append(list.get(index));
            // The separator goes only between items, so [3, 7] becomes "3,7"; an empty list writes
            // an empty string, which getTaskIds reads back as an empty list.
            if (index < list.size() - 1) {
                sb.append(",");
            }
        }
        String joinedIds = sb.toString();
        config.setString(context, "task_ids", joinedIds);
    }

    public static void saveTaskState(Context context, int downloadStateRawId, long taskId) {
        String key = KeyBuilder.build(taskId, "download_task_state_");
        // Stored as the n_2.c value of the raw id, which getTaskState matches against when
        // reading.
        int storedValue = n_2.c(downloadStateRawId);
        config.setInt(context, storedValue, key);
    }

    public static void saveActualDownloadSize(Context context, long taskId, long size) {
        String key = KeyBuilder.build(taskId, "actual_download_size_");
        config.setLong(context, key, size);
    }
}
