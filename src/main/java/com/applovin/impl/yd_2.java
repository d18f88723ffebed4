package com.applovin.impl;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 4: after select all / none, the WhatsApp media grid shows the new selection.
 */
public final class yd_2 implements Runnable {
    public final Object target;
    public final int kind;

    public yd_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                RecyclerView list = ((ChooseWhatsAppMediaItemsActivity) target).mediaRecyclerView;
                if (list != null && list.getAdapter() != null) {
                    list.getAdapter().notifyDataSetChanged();
                }
                return;
            default:
        }
    }
}
