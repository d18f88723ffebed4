package app.prompt;

import android.content.Context;

import app.settings2.AppPrefs;

/**
 * The prompt that asks the user to make this app the default browser; once the user has acted on
 * it, it is marked handled.
 */
public final class DefaultAppPrompt {
    public static final String KEY_HANDLED = "default_app_prompt_handled";
    public static DefaultAppPrompt instance;

    public static DefaultAppPrompt getInstance() {
        if (instance == null) {
            instance = new DefaultAppPrompt();
        }
        return instance;
    }

    public static void markHandled(Context context) {
        AppPrefs.PREFS.putBoolean(context, KEY_HANDLED, true);
    }
}
