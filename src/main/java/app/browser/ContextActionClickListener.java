/*
 * Dialog click handler for a ConfirmDialogFragment that opens settings through SettingsOpener with
 * the fragment's context. The which argument is ignored, so every button this listener is attached
 * to does the same thing.
 */
package app.browser;

import android.content.Context;
import android.content.DialogInterface;

import app.ads.loader.SettingsOpener;

public final class ContextActionClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;

    public ContextActionClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.getContext();
        SettingsOpener settingsOpener = new SettingsOpener(context);
        settingsOpener.open();
    }
}
