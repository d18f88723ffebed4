/*
 * Maps a J2 input to A3.a of it; other input types fail the cast.
 */
package app.helpers;

import com.inmobi.media.A3;
import com.inmobi.media.J2;

import functions.ComposeCallback1;

public final class ResultMapper implements ComposeCallback1
{
    @Override
    public final Object invoke(Object obj)
    { return A3.a((J2)obj);
    }
}
