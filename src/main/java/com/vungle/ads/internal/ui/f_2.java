package com.vungle.ads.internal.ui;

import com.drasavik.main.ui.presenter.SetSecurityPresenter;

import contract.SetSecurityView;

/**
 * Merged lambdas (R8): a kind and two captured values, run on the main thread.
 * Kind 1 hands the stored safety email of a SetSecurityPresenter to its view, if one is attached.
 */
public final class f_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public f_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                SetSecurityView view = (SetSecurityView) ((SetSecurityPresenter) this.first).view;
                if (view != null) {
                    view.onEmailFilled((String) this.second);
                }
                return;
            }
        }
    }
}
