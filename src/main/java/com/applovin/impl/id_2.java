package com.applovin.impl;

import app.ads.recycler.SelectableNativeAdAdapter;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 1 is the work SelectableNativeAdAdapter.runAsync queues: select all, then the callback runs
 * on the adapter's single worker thread.
 */
public final class id_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public id_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // Select all: every data item's selection id joins the selection, then the
                // callback runs (still on the worker).
                SelectableNativeAdAdapter adapter = (SelectableNativeAdAdapter) this.first;
                synchronized (adapter.lock) {
                    int count = adapter.getDataItemCount();
                    for (int i = 0; i < count; i++) {
                        Long id = adapter.getSelectionId(i);
                        if (adapter.selectedIds.add(id)) {
                            adapter.selectedItems.add(id);
                        }
                    }
                }
                ((SelectableNativeAdAdapter.ResultCallback) this.second).onResult();
                return;
            }
            default:
        }
    }
}
