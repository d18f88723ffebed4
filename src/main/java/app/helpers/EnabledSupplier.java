/*
 * Supplies Eh.a() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.Eh;

import functions.ComposeAction0;

public final class EnabledSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return Eh.a();
    }
}
