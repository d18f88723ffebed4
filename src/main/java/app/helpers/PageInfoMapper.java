/*
 * Two-argument function that casts its inputs to a URL string and a header map, then returns
 * pi_2.a of them.
 */
package app.helpers;

import com.inmobi.media.pi_2;

import functions.ComposeLambda2;

import java.util.Map;

public final class PageInfoMapper implements ComposeLambda2
{
    @Override
    public final Object invoke(Object url, Object headers)
    { return pi_2.a((String) url, (Map) headers);
    }
}
