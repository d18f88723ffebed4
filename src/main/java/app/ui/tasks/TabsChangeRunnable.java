/*
 * Carries one of two payloads, chosen by constructor. The presenter form sets action 0 and stores
 * removed tab ids plus a current-tab-switched flag. The Ca form sets action 1 and stores a url
 * plus a page flag. run casts obj and array back according to action.
 */
package app.ui.tasks;

import com.inmobi.media.Ca;
import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import contract.WebBrowserManageTabView;

import java.io.Serializable;

/** Action 0 reports removed tabs to the tab view; action 1 forwards to {@link Ca}. */
public final class TabsChangeRunnable implements Runnable {

    public final int action;
    public final Object obj;
    public final boolean flag;
    /**
     * Typed as Serializable so one field can hold either the long[] of action 0 or the String of
     * action 1.
     */
    public final Serializable array;

    public TabsChangeRunnable(WebBrowserManageTabPresenter obj, long[] tabIds, boolean flag) {
        this.action = 0;
        this.obj = obj;
        this.array = tabIds;
        this.flag = flag;
    }

    public TabsChangeRunnable(Ca obj, boolean isGooglePage, String url) {
        this.action = 1;
        this.obj = obj;
        this.flag = isGooglePage;
        this.array = url;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                WebBrowserManageTabPresenter p = (WebBrowserManageTabPresenter) obj;
                long[] tabIds = (long[]) array;
                WebBrowserManageTabView view = (WebBrowserManageTabView) p.view;
                // If no view is attached, the closed-tab report is dropped.
                if (view == null) return;
                view.onTabsClosed(tabIds, flag);
                return;
            }
            default: {
                Ca ws = (Ca) obj;
                String url = (String) array;
                Ca.a(ws, flag, url);
                return;
            }
        }
    }
}
