/*
 * Supplies s6_2.f() for kind 0 and null for every other kind.
 */
package app.helpers;

import com.inmobi.media.s6_2;

import functions.ComposeAction0;

import androidx.compose.runtime.ProvidedValue;

public final class NullSupplier implements ComposeAction0
{
    public final int kind;

    /**
     * Kind is the only state; no target is kept.
     */
    public NullSupplier(int kind)
    { this.kind = kind;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
                return s6_2.f();
            default:
                ProvidedValue providedValue = ui.UiLocals.local;
                return null;
        }
    }
}
