/*
 * One-argument function bound to a target and chosen by kind. Kind 0 passes the input as a boolean
 * to Me.b, and other kinds pass it as a W to pb_2.a with a qb_2 target.
 */
package app.helpers;

import com.inmobi.media.Me;
import com.inmobi.media.W;
import com.inmobi.media.pb_2;
import com.inmobi.media.qb_2;

import functions.ComposeCallback1;

public final class ToggleMapper implements ComposeCallback1
{
    public final Object target;
    public final int kind;

    public ToggleMapper(Object obj, int kind)
    {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj)
    {
        int kind = this.kind;
        Object boundTarget = this.target;
        switch (kind)
        {
            case 0:
                // The input must be a non-null Boolean, because null fails on unboxing with
                // NullPointerException.
                return Me.b((Me) boundTarget, ((Boolean)obj).booleanValue());
            default:
                return pb_2.a((qb_2) boundTarget, (W) obj);
        }
    }
}
