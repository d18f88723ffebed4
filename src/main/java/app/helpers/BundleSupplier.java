/*
 * Supplies the value of B5.b() on every invoke and holds no state.
 */
package app.helpers;

import com.inmobi.media.B5;

import functions.ComposeAction0;

public final class BundleSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return B5.b();
    }
}
