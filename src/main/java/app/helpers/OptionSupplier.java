/*
 * Supplies s6_2.d() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.s6_2;

import functions.ComposeAction0;

public final class OptionSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return s6_2.d();
    }
}
