/*
 * Maps a J2 input to Sh.a of it; any other input type fails the cast.
 */
package app.helpers;

import com.inmobi.media.J2;
import com.inmobi.media.Sh;

import functions.ComposeCallback1;

public final class ChannelMapper implements ComposeCallback1
{
    @Override
    public final Object invoke(Object obj)
    { return Sh.a((J2)obj);
    }
}
