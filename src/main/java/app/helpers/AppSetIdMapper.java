/*
 * Maps an AppSetIdInfo input to B1.a of it; any other input fails the cast.
 */
package app.helpers;

import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.media.B1;

import functions.ComposeCallback1;

public final class AppSetIdMapper implements ComposeCallback1
{
    @Override
    public final Object invoke(Object obj)
    { return B1.a((AppSetIdInfo)obj);
    }
}
