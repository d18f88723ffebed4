/*
 * Supplies eh_2.c() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.eh_2;

import functions.ComposeAction0;

public final class IdSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return eh_2.c();
    }
}
