/*
 * Runs B5.P() when executed and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.B5;

public final class BootstrapRunnable implements Runnable
{
    @Override
    public final void run()
    { B5.P();
    }
}
