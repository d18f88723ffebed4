/*
 * Supplies E0.a() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.E0;

import functions.ComposeAction0;

public final class LimitSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return E0.a();
    }
}
