/*
 * Supplies ej_2.b() on every invoke, with nothing cached between calls.
 */
package app.helpers;

import com.inmobi.media.ej_2;

import functions.ComposeAction0;

public final class CapabilitySupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return ej_2.b();
    }
}
