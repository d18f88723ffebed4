/*
 * Runs one fixed action on a stored target when executed, chosen by kind: 0 reports a null listing
 * to a ResultCallback2, 1 passes a Context to SoundUtils.a, and every other kind makes a
 * TextInputLayout request a new layout.
 */
package subtitle2;

import android.content.Context;

import app.player.ui2.ResultCallback2;

import com.google.android.material.textfield.TextInputLayout;

import net.pubnative.lite.sdk.utils.SoundUtils;

public final class ActionTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResultCallback2) target).onListLoaded(null);
                break;
            case 1:
                SoundUtils.a((Context) target);
                break;
            default:
                ((TextInputLayout) target).requestLayout();
                break;
        }
    }
}
