package browsertask;

import app.ads.loader.WebBrowserTabController;

/**
 * R8 merged runnable: a case number and two captured values. Case 2: the exit sheet's "close all
 * tabs" removes every tab's stored files and the tab groups (the context is the caller's).
 */
public final class DeleteTabFilesRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeleteTabFilesRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((WebBrowserTabController) first).deleteAllTabs();
                return;
            default:
                throw new IllegalArgumentException("DeleteTabFilesRunnable case " + kind);
        }
    }
}
