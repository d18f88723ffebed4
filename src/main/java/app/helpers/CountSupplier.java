/*
 * Supplies o9_2.c() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.o9_2;

import functions.ComposeAction0;

public final class CountSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return o9_2.c();
    }
}
