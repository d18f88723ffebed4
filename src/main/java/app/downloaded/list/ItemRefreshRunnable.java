/*
 * Runnable that, unless the outer DownloadedListFragment is detached, asks its ad displayer to
 * display at the adapter position that matches the stored data position. Nothing happens when
 * there is no ad displayer.
 */
package app.downloaded.list;

import app.config.AdDisplayer;

public final class ItemRefreshRunnable implements Runnable {
    public final ItemRefreshTarget fragment;
    public final int position;

    public ItemRefreshRunnable(ItemRefreshTarget fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        DownloadedListFragment f = this.fragment.outer;
        if (f.isDetached()) {
            return;
        }
        AdDisplayer adDisplayer = f.adDisplayer;
        if (adDisplayer != null) {
            adDisplayer.display(f.adapter.dataToAdapterPosition(position), false);
        }
    }
}
