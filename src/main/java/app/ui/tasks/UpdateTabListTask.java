/*
 * Runnable with two unrelated jobs, picked by the constructor that built it. Kind 0 replaces the
 * saved home link at index with a new title and URL entry, saves the list through LinkStore, and
 * posts a DispatchTask with the list to the presenter. Kind 1 restores a PagerHost's pager from a
 * cursor, bundle and index. The three Object fields hold the constructor arguments in order and
 * are cast back in run.
 */
package app.ui.tasks;

import android.os.Bundle;

import com.drasavik.main.ui.presenter.HomePresenter;

import java.util.ArrayList;

import common.AppContextHolder;
import common.Logger2;
import app.cursor.DownloadCursor;
import app.download.model.LinkInfo;
import app.links.LinkStore;
import app.pager.PagerHost;
import model.PlayRequest;

public final class UpdateTabListTask implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;
    /**
     * Set only by the constructors: 0 for the HomePresenter form, 1 for the PagerHost form.
     */
    public final int kind;

    public UpdateTabListTask(HomePresenter first, String second, String third, int index) {
        this.kind = 0;

        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    public UpdateTabListTask(PagerHost first, DownloadCursor second, Bundle third, int index, PlayRequest request) {
        this.kind = 1;

        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:

                HomePresenter presenter = (HomePresenter) first;
                String title = (String) second;
                String url = (String) third;
                int index = this.index;
                Logger2 logger = HomePresenter.LOG;
                // Each entry written here gets 0 as its third LinkInfo argument.
                LinkInfo linkInfo = new LinkInfo(title, url, 0);
                LinkStore linkStore = LinkStore.getInstance();
                linkStore.getClass();
                ArrayList tabList = LinkStore.getLinks();

                // An index outside the list leaves it unchanged, yet the list is still saved and
                // posted.
                if (index >= 0 && index < tabList.size()) {
                    tabList.set(index, linkInfo);
                }

                LinkStore.saveLinks(tabList);

                // The same list object that was just saved is handed to DispatchTask for the
                // presenter.
                AppContextHolder.post(new DispatchTask(presenter, tabList));

                return;

            default:

                PagerHost host = (PagerHost) first;
                DownloadCursor cursor = (DownloadCursor) second;
                Bundle bundle = (Bundle) third;
                host.pager.onRestore(cursor, bundle, this.index);
                return;
        }
    }
}
