package co;

import android.view.View;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;

import app.config.ShortcutResultHandler;
import shortcutdialog.AddShortcutDialog;

/**
 * R8 merged click listener (target, kind). Kind 1: the shortcut search screen's "add" opens the
 * dialog for a name and address (the name starts as the search text); its answer adds the site.
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PositiveClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
            default: {
                SearchShortcutActivity activity = (SearchShortcutActivity) target;
                activity.getSupportFragmentManager().setFragmentResultListener("request_add_website_shortcut",
                        activity, new ShortcutResultHandler(activity));
                AddShortcutDialog.newInstance(String.valueOf(activity.searchEditText.getText()).trim())
                        .showSafely(activity, "AddWebsiteShortcutDialogFragment");
                break;
            }
        }
    }
}
