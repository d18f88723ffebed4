/*
 * Runs a fixed action chosen by kind. Kind 0 calls Sh.c(), and any other kind reports to
 * StatusReporter with the arguments false and true.
 */
package app.helpers;

import com.inmobi.media.Sh;

import status.StatusReporter;

public final class SwitchRunnable implements Runnable
{
    public final int kind;

    public SwitchRunnable(int kind)
    {
        super();
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                Sh.c();
                return;
            default:
                StatusReporter.report(false, true);
                return;
        }
    }
}
