package com.applovin.impl;

import com.drasavik.main.ui.activity.MainActivity;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class k9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public k9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                // MainActivity, downloading notification: the Downloading tab is selected; the
                // launch source is handled.
                MainActivity activity = (MainActivity) target;
                activity.launchFrom = null;
                activity.scheduleTipsCheck();
                return;
            }
            case 2: {
                // A downloaded video's web page, opened in the app itself (its launcher takes VIEW
                // intents).
                android.content.Context context = common.AppContextHolder.appContext;
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse((String) target));
                intent.setPackage(context.getPackageName());
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            default:
                throw new IllegalArgumentException("k9_2 case " + kind);
        }
    }
}
