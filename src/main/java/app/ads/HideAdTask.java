/*
 * A runnable that casts its held proxy to Dismissible and dismisses it; a proxy of any other type
 * throws ClassCastException.
 */
package app.ads;

import app.icons.AdElement;
import app.icons.AdRunnable;
import app.icons.Dismissible;

public final class HideAdTask implements AdRunnable {

    public final Object proxy;

    public HideAdTask(AdElement proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        ((Dismissible) proxy).dismiss();
    }
}
