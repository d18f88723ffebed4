package com.ironsource;

import com.drasavik.main.ui.presenter.MainPresenter;

import maincontract.MainView;

/**
 * R8 merged lambda: a case number and two captured values. Case 2 (main thread): a download was
 * created, completed or deleted; the main screen checks its download tips again.
 */
public final class rk_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public rk_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                MainView view = (MainView) ((MainPresenter) first).view;
                if (view != null) {
                    view.scheduleTipsCheck();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("rk_2 case " + kind);
        }
    }
}
