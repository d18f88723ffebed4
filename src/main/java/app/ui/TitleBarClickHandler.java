/*
 * Click listener that dispatches on actionType. 0 opens a search-engine popup; 1 forwards the
 * click to a title bar button listener; any other value posts an empty fragment result under a
 * fixed request key to the parent fragment manager and dismisses the dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.view.SearchEnginLayout;

import app.dialog.AppNavigationDialogFragment;
import common.Logger2;

public final class TitleBarClickHandler implements View.OnClickListener {
    public final Object target;
    public final int actionType;

    // title bar buttons always use the title bar action
    public TitleBarClickHandler(TitleBar.ButtonClickListener target, TitleBar.MenuItem button, int index) {
        // The menu item and index are not kept; only the listener is stored.
        this.actionType = 1;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                ((SearchEnginLayout) target).showEnginePopup();
                return;
            }

            case 1: {
                TitleBar.ButtonClickListener titleBarClick = (TitleBar.ButtonClickListener) target;
                Logger2 logger = TitleBar.LOG;
                titleBarClick.onClick(v);
                return;
            }

            default: {
                AppNavigationDialogFragment dialogFragment = (AppNavigationDialogFragment) target;
                dialogFragment.getParentFragmentManager().setFragmentResult("request_key_facebook", new Bundle());
                // dismissAllowingStateLoss lets the dismiss go through even after the host's state
                // has been saved.
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    public TitleBarClickHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }
}
