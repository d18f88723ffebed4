/*
 * Supplies a value chosen by kind, with no target. Kind 0 returns L2.b(), and any other kind
 * returns nk_2.c().
 */
package app.helpers;

import com.inmobi.media.L2;
import com.inmobi.media.nk_2;

import functions.ComposeAction0;

public final class SwitchSupplier implements ComposeAction0
{
    public final int kind;

    public SwitchSupplier(int kind)
    { this.kind = kind;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
                return L2.b();
            default:
                return nk_2.c();
        }
    }
}
