/*
 * Supplies a value from one target, chosen by kind. Kind 0 returns Ld.b of an Ld, and every other
 * kind returns nn_2.a of an nn_2; a mismatched target fails the cast.
 */
package app.helpers;

import com.inmobi.media.Ld;
import com.inmobi.media.nn_2;

import functions.ComposeAction0;

public final class LookupSupplier implements ComposeAction0
{
    public final int kind;
    public final Object target;

    public LookupSupplier(Object obj, int kind)
    {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke()
    {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
                return Ld.b((Ld)obj);
            default:
                return nn_2.a((nn_2)obj);
        }
    }
}
