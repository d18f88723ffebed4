package com.applovin.impl;


import com.drasavik.main.ui.activity.MainActivity;


/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class n9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public n9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // MainActivity, download-complete notification: the launch source is handled.
                MainActivity activity = (MainActivity) target;
                activity.launchFrom = null;
                activity.scheduleTipsCheck();
                return;
            }
            case 1: {
                // PlayCallback (player screen rename): a file of the new name is there already.
                contract.DownloadTaskVideoPlayView view = (contract.DownloadTaskVideoPlayView)
                        ((com.drasavik.main.ui.presenter.PlayCallback) target).presenter.view;
                if (view != null) {
                    view.onRenameNameExists();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("n9_2 case " + kind);
        }
    }
}
