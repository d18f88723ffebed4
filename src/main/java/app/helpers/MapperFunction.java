/*
 * Maps a J2 input to nk_2.a of it; other input types fail the cast.
 */
package app.helpers;

import com.inmobi.media.J2;
import com.inmobi.media.nk_2;

import functions.ComposeCallback1;

public final class MapperFunction implements ComposeCallback1
{
    @Override
    public final Object invoke(Object obj)
    { return nk_2.a((J2)obj);
    }
}
