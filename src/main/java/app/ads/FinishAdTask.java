/*
 * A runnable that casts its held proxy to Dismissible and dismisses it; a proxy of any other type
 * throws ClassCastException.
 */
package app.ads;

import app.icons.AdRunnable;
import app.icons.Dismissible;
import app.icons.TargetObject;

public final class FinishAdTask implements AdRunnable {

    public final Object proxy;

    public FinishAdTask(TargetObject proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        ((Dismissible)proxy).dismiss();
    }
}
