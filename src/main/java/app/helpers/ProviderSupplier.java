/*
 * Supplies r6_2.a() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.r6_2;

import functions.ComposeAction0;

public final class ProviderSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return r6_2.a();
    }
}
