package com.ironsource;

import android.view.View;

import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutListAdapter;

import app.notification.ScanTaskRunnable;
import app.notify.WebsiteNotifier;
import common.ExecutorHolder;

/**
 * R8 merged runnable (kind, a, b). Kind 2: a website group row of the shortcut list is laid out,
 * so the list's trailing spacer is sized to let the last group scroll to the top (the list's
 * height less the row's). Kind 3: a screen/unlock broadcast's delay is over, so the website
 * notification for the scene (b) is sent off the main thread, as the daily path sends it.
 */
public final class lk_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public lk_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                WebsiteShortcutListAdapter adapter = (WebsiteShortcutListAdapter) a;
                View row = (View) b;
                int rowHeight = row.getHeight();
                int listHeight = adapter.recyclerView != null ? adapter.recyclerView.getHeight() : 0;
                if (rowHeight > 0 && listHeight > 0
                        && (adapter.topOffset != rowHeight || adapter.screenHeight != listHeight)) {
                    adapter.topOffset = rowHeight;
                    adapter.screenHeight = listHeight;
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
                break;
            }
            case 3:
                ExecutorHolder.background.execute(new ScanTaskRunnable(0, ((WebsiteNotifier) a).context, b));
                break;
            default:
                break;
        }
    }
}
