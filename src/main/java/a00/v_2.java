package a00;

import com.drasavik.main.ui.presenter.PlayCallback;

import contract.DownloadTaskVideoPlayView;

/** Merged main-thread runnable (kind, first, second): kind 1 tells the player screen its file has the new name. */
public final class v_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public v_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DownloadTaskVideoPlayView view = (DownloadTaskVideoPlayView) ((PlayCallback) first).presenter.view;
                if (view != null) {
                    view.onRenameConfirmed((String) second);
                }
                return;
            }
            default:
                return;
        }
    }
}
