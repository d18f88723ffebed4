package com.applovin.impl.sdk;

/** R8 merged lambdas (target, kind). */
public final class u1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public u1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // The shortcut search field, focused at creation, gets the keyboard.
                android.view.View edit = ((com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity) this.target)
                        .searchEditText.getEditText();
                ((android.view.inputmethod.InputMethodManager) edit.getContext().getSystemService("input_method")).showSoftInput(edit, 1);
                return;
            }
            case 5:
                // No download is running any more: the download service ends.
                ((android.app.Service) this.target).stopSelf();
                return;
            default:
        }
    }
}
