/*
 * Supplies fk_2.a() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.fk_2;

import functions.ComposeAction0;

public final class FlagSupplierJ implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return fk_2.a();
    }
}
