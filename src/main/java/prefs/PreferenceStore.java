/*
 * Wraps one SharedPreferences file named by name. Every read and write first gets the file from
 * the given context, so a null context makes getters return the caller's default and writers
 * return false without touching anything. Writers edit and call apply() in one step, so true means
 * the change is in memory and queued for disk, not yet saved. The set*, edit and reverse-order
 * overloads forward to the put*, getEditor and key-first forms, and setValue picks the typed
 * writer that matches a value's class.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * One named SharedPreferences file. Values are written with apply(); the int accessors take the
 * value before the key, as their callers do (the other order is there as well).
 */
public class PreferenceStore {
    /**
     * Stores built with the same name share one file, because the platform hands back one
     * SharedPreferences per name within a process.
     */
    public final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    public SharedPreferences getSharedPreferences(Context context) {
        // A null context is the one failure this class tolerates; every caller checks for the null
        // returned here.
        if (context == null) {
            return null;
        }
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** An editor of this store, or null without a context. */
    public SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? null : sp.edit();
    }

    public SharedPreferences.Editor edit(Context context) {
        return getEditor(context);
    }

    public boolean contains(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        // Without a context this is false, so a missing context looks the same as an absent key.
        return sp != null && sp.contains(key);
    }

    public boolean remove(Context context, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            // False only for a missing context; removing a key that was never stored still returns
            // true.
            return false;
        }
        // apply() returns before the disk write, so a process killed right after may lose the
        // change.
        editor.remove(key).apply();
        return true;
    }

    public boolean clear(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.clear().apply();
        return true;
    }

    public String getString(Context context, String key, String defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        // A null value removes the key, since SharedPreferences treats putString(key, null) as
        // remove(key).
        editor.putString(key, value).apply();
        return true;
    }

    public boolean setString(Context context, String key, String value) {
        return putString(context, key, value);
    }

    public Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        // The returned set belongs to the preferences, and Android forbids changing it, so callers
        // must copy it before editing.
        return sp == null ? defValue : sp.getStringSet(key, defValue);
    }

    public boolean putStringSet(Context context, String key, Set<String> value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putStringSet(key, value).apply();
        return true;
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putBoolean(key, value).apply();
        return true;
    }

    public boolean setBoolean(Context context, String key, boolean value) {
        return putBoolean(context, key, value);
    }

    public long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    /**
     * Overloads are chosen by argument types, so getLong(ctx, 0L, "k") lands here and reads "k"
     * with default 0.
     */
    public long getLong(Context context, long defValue, String key) {
        return getLong(context, key, defValue);
    }

    public boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(key, value).apply();
        return true;
    }

    public boolean setLong(Context context, String key, long value) {
        return putLong(context, key, value);
    }

    /**
     * Int reads live in the value-first order; for example getInt(ctx, "count", 3) forwards to
     * getInt(ctx, 3, "count") and yields 3 when the file lacks "count".
     */
    public int getInt(Context context, int defValue, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public int getInt(Context context, String key, int defValue) {
        return getInt(context, defValue, key);
    }

    /**
     * The only int overload that writes; the other putInt and both setInt overloads forward here.
     */
    public boolean putInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value).apply();
        return true;
    }

    public boolean putInt(Context context, String key, int value) {
        return putInt(context, value, key);
    }

    public boolean setInt(Context context, int value, String key) {
        return putInt(context, value, key);
    }

    public boolean setInt(Context context, String key, int value) {
        return putInt(context, value, key);
    }

    public float getFloat(Context context, String key, float defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getFloat(key, defValue);
    }

    public boolean putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putFloat(key, value).apply();
        return true;
    }

    /** Stores the value by its type (String, Boolean, Integer, Long, Float); null removes the key. */
    public boolean setValue(Context context, String key, Object value) {
        // Null means removal rather than storing anything; the checks then run Boolean, Integer,
        // Long, Float, and an Integer goes through the value-first putInt.
        if (value == null) {
            return remove(context, key);
        } else if (value instanceof Boolean) {
            return putBoolean(context, key, (Boolean) value);
        } else if (value instanceof Integer) {
            return putInt(context, (Integer) value, key);
        } else if (value instanceof Long) {
            return putLong(context, key, (Long) value);
        } else if (value instanceof Float) {
            return putFloat(context, key, (Float) value);
        }
        // Any other class is stored as text, so a Double 1.5 becomes the string "1.5" and reads
        // back only through getString.
        return putString(context, key, String.valueOf(value));
    }
}
