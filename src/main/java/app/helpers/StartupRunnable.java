/*
 * Runs A3.a() when executed and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.A3;

public final class StartupRunnable implements Runnable
{
    @Override
    public final void run()
    { A3.a();
    }
}
