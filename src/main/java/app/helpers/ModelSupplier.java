/*
 * Supplies a value chosen by kind, with no target. Kind 0 returns E0.b(), and any other kind
 * returns ej_2.a().
 */
package app.helpers;

import com.inmobi.media.E0;
import com.inmobi.media.ej_2;

import functions.ComposeAction0;

public final class ModelSupplier implements ComposeAction0
{
    public final int kind;

    public ModelSupplier(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
                return E0.b();
            default:
                return ej_2.a();
        }
    }
}
