/*
 * Supplies W9.b() on every invoke, with nothing cached between calls.
 */
package app.helpers;

import com.inmobi.media.W9;

import functions.ComposeAction0;

public final class ConfigSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return W9.b();
    }
}
