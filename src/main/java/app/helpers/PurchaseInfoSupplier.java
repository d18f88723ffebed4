/*
 * Supplies pi_2.y() on every invoke and holds no state of its own.
 */
package app.helpers;

import com.inmobi.media.pi_2;

import functions.ComposeAction0;

public final class PurchaseInfoSupplier implements ComposeAction0
{
    @Override
    public final Object invoke()
    { return pi_2.y();
    }
}
