/*
 * Runs one of two UI tasks chosen by kind. Kind 4 focuses a RenameDialog's name field and asks for
 * the keyboard. Every other kind counts the browser's tab groups for a WebBrowserPresenter on the
 * calling thread and posts only the view update to the main thread.
 */
package com.applovin.impl.sdk.nativeAd;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

import app.ads.loader.WebBrowserTabController;
import app.dialog.RenameDialog;
import common.AppContextHolder;
import contract.WebBrowserView;

/**
 * Merged lambda: case 1 counts the browser's tabs for a WebBrowserPresenter and shows the count
 * in its tab; case 4 puts the cursor in a shown RenameDialog's name field with the keyboard up.
 */
public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                EditText edit = ((RenameDialog) target).nameEditText;
                // A null name field leaves the dialog untouched, with no focus change and no
                // keyboard request.
                if (edit != null) {
                    edit.requestFocus();
                    // The input method manager is looked up from the field's own context, and the
                    // null check keeps a missing service from throwing. SHOW_IMPLICIT is only a
                    // request, which the system may decline.
                    InputMethodManager imm = (InputMethodManager) edit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
            }
            case 1:
            default: {
                WebBrowserPresenter presenter = (WebBrowserPresenter) target;
                WebBrowserView view = (WebBrowserView) presenter.view;
                // Without an attached view and its context, the tab controller cannot be obtained,
                // so nothing is counted.
                if (view == null || view.getContext() == null) {
                    return;
                }
                int count = WebBrowserTabController.getInstance(view.getContext()).countTabGroups();
                // The posted task reads presenter.view again because the view can detach between
                // counting and running. The count captured earlier is shown unchanged.
                AppContextHolder.post(() -> {
                    WebBrowserView current = (WebBrowserView) presenter.view;
                    if (current != null) {
                        current.updateTabCount(count);
                    }
                });
            }
        }
    }
}
