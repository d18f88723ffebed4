/*
 * Runs one deferred action chosen by the kind b, using payload c: calling AdResponse.h, sending an
 * activity to the background and showing the home screen, delivering a message to its handler,
 * revealing a sheet's drag handle, or passing a string to a_2.i. c must have the type its kind
 * expects, or the cast fails.
 */
package io.bidmachine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import helper.HomeNavigator;
import hi.r_2;
import qg.n0_2;

public final class i_2 implements Runnable {

    public final int b;
    public final Object c;

    public i_2(Object payload, int kind) {
        this.b = kind;
        this.c = payload;
    }

    @Override
    public final void run() {
        Object object = c;
        switch (b) {
            case 0:
                AdResponse.h((AdResponse) object);
                return;
            case 1:
                Activity activity = (Activity) object;
                HomeNavigator.LOG.debug("Go home");

                // A null activity only logs. Otherwise the task moves back and the home intent is
                // started.
                if (activity != null) {
                    activity.moveTaskToBack(true);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                return;
            case 2:
                qg.p1_2 message = (qg.p1_2) object;

                try {
                    synchronized (message) {}
                    // The finally block marks the message with b(true) even when handling throws.
                    try {
                        message.a.handleMessage(message.d, message.e);
                    } finally {
                        message.b(true);
                    }
                    return;
                } catch (qg.n_2 e) {
                    r_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 3:
                View adTopBar = ((SubtitleSearchResultSheetView) object).dragHandle;

                if (adTopBar != null) {
                    adTopBar.setVisibility(View.VISIBLE);
                }
                return;
            default:
                com.mbridge.msdk.config.component.common.file.a_2.i((String) object);
                return;
        }
    }

    /**
     * Fixes the kind to 2 so that run() delivers the message.
     */
    public i_2(n0_2 internal, qg.p1_2 message) {
        this.b = 2;
        this.c = message;
    }
}
