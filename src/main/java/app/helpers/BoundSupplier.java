/*
 * Supplies c_2.a over a source and converter fixed at construction, so every invoke reuses the
 * same pair.
 */
package app.helpers;

import com.inmobi.media.c_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.y5_2;

import functions.ComposeAction0;

public final class BoundSupplier implements ComposeAction0
{
    public final c_2 source;
    public final w5_2 converter;
 
    /**
     * The converter arrives as y5_2 but is stored as w5_2, so y5_2 must be assignable to w5_2.
     */
    public BoundSupplier(c_2 source, y5_2 converter)
    { 
        this.source = source;
        this.converter = converter;
    }

    @Override
    public final Object invoke()
    { return c_2.a(this.source, this.converter);
    }
}
