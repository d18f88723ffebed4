/*
 * Handles a click with one of three actions chosen by actionType. 0 finishes a WebViewActivity, 1
 * finishes a PrivacyPolicyActivity, and any other value runs the na_2 held in target. The target's
 * type must match actionType, or the cast throws.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.na_2;
import com.welvelix.common.ui.activity.WebViewActivity;
import com.drasavik.main.ui.activity.PrivacyPolicyActivity;

import common.Logger2;

public final class CloseClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public CloseClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                Logger2 logger = WebViewActivity.LOG;
                webViewActivity.finish();
                return;
            case 1:
                // Held as an Activity, since only finish is needed.
                Activity activity = (PrivacyPolicyActivity) this.target;
                Logger2 logger2 = PrivacyPolicyActivity.LOG;
                activity.finish();
                return;
            default:
                ((na_2) this.target).run();
                return;
        }
    }
}
