package app.ads.loader;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings2.AppPrefs;
import common.Logger2;

/**
 * The push message a push brought: parseData keeps it, MainActivity shows it at the next start
 * (ConfirmDialogFragment reads its config), and opening or cancelling the dialog drops it.
 */
public final class SettingsOpener {
    public static final Logger2 LOG = Logger2.create(SettingsOpener.class);
    public static final Logger2 log = LOG;
    static final String KEY_PUSH_MESSAGE = "push_message";

    public final Context context;

    public enum Action {
        None, OpenUrl
    }

    /** What the positive button does. */
    public static class Entry {
        public Action action = Action.None;
        public String url;
    }

    /** The dialog's texts, with the positive button's entry. */
    public static final class Config extends Entry {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
    }

    public SettingsOpener(Context context) {
        this.context = context;
    }

    /**
     * Keeps the "message" object of a push's data: title, message, positive_button,
     * negative_button and url (a url makes the positive button open it).
     */
    public void parseData(String pushType, String actionData, JSONObject data) throws JSONException {
        JSONObject message = data == null ? null : data.optJSONObject("message");
        if (message == null) {
            LOG.debug("No message in push data, type: " + pushType + ", action: " + actionData);
            return;
        }
        if (TextUtils.isEmpty(message.optString("title")) && TextUtils.isEmpty(message.optString("message"))) {
            throw new JSONException("Push message has neither title nor message");
        }
        AppPrefs.PREFS.setString(context, KEY_PUSH_MESSAGE, message.toString());
    }

    /** The kept push message (its JSON), or null. */
    public String getPushMessage() {
        return AppPrefs.PREFS.getString(context, KEY_PUSH_MESSAGE, null);
    }

    /** The kept push message as dialog texts, or null when there is none or it can't be read. */
    public Config getConfig() {
        String json = getPushMessage();
        if (json == null) {
            return null;
        }
        try {
            JSONObject message = new JSONObject(json);
            Config config = new Config();
            config.title = message.optString("title");
            config.message = message.optString("message");
            config.positiveText = message.optString("positive_button");
            config.negativeText = message.optString("negative_button");
            String url = message.optString("url");
            if (!TextUtils.isEmpty(url)) {
                config.action = Action.OpenUrl;
                config.url = url;
            }
            return config;
        } catch (JSONException e) {
            LOG.error("Failed to read the push message", e);
            return null;
        }
    }

    /** The message was answered: it is not shown again. */
    public void open() {
        AppPrefs.PREFS.remove(context, KEY_PUSH_MESSAGE);
    }

    /** The message was cancelled: it is not shown again. */
    public void notifyCancelled() {
        LOG.debug("Push message cancelled");
        AppPrefs.PREFS.remove(context, KEY_PUSH_MESSAGE);
    }
}
