/*
 * Handles a dialog button press in one of two ways chosen by mode. Mode 0 starts a store purchase
 * for the SKU in payload from the activity in target. Every other mode opens settings and may then
 * open a URL in a browser. target and payload are untyped, so callers must pair each mode with the
 * matching types, or the casts throw ClassCastException.
 */
package ui.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ads.loader.SettingsOpener;
import app.browser.ConfirmDialogFragment;
import com.welvelix.license.ui.activity.BaseRalviLinActivity;
import app.store.StoreIntentFactory;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                BaseRalviLinActivity upgradeActivity = (BaseRalviLinActivity) target;
                String sku = (String) payload;
                
                // The store intent is built from the SKU plus this app's package name, then handed
                // to the activity's purchaseLauncher instead of a plain startActivity call.
                Intent intent = StoreIntentFactory.create(sku, upgradeActivity.getPackageName());
                
                upgradeActivity.purchaseLauncher.launch(intent, null);
                
                dialog.dismiss();
                break;
            case 1:
            default:
                ConfirmDialogFragment confirmFragment = (ConfirmDialogFragment) target;
                SettingsOpener.Entry entry = (SettingsOpener.Entry) payload;
                
                // Settings are opened first in every non-zero mode. The browser step below is
                // extra and runs only for an OpenUrl entry whose url is set.
                Context context = confirmFragment.getContext();
                SettingsOpener opener = new SettingsOpener(context);
                opener.open();
                
                Activity activity = confirmFragment.getActivity();
                if (entry.action == SettingsOpener.Action.OpenUrl && entry.url != null) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.url));
                    // Uses the fragment's host activity, so the fragment must still be attached
                    // when the button is pressed.
                    activity.startActivity(browserIntent);
                }
                break;
        }
    }
}
