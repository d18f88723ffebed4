package app.outline;

import android.content.Context;

import app.browser.TipsFragment;

/** Outlined helper (R8): formats a tip step's text and shows it in the step's text view. */
public final class MessageOutline {
    private MessageOutline() {
    }

    /** Returns the context it was given, for the next step. */
    public static Context showFormattedMessage(TipsFragment fragment, int resId, Object[] args, Context context, int viewId) {
        fragment.setMessage(context, viewId, fragment.getString(resId, args));
        return context;
    }
}
