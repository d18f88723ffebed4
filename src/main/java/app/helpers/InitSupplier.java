/*
 * Supplies Tc.a() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.Tc;

import functions.ComposeAction0;

public final class InitSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return Tc.a();
    }
}
