/*
 * Maps an xi_2 input to pi_2.a of it; other input types fail the cast.
 */
package app.helpers;

import com.inmobi.media.pi_2;
import com.inmobi.media.xi_2;

import functions.ComposeCallback1;

public final class SettingsMapper implements ComposeCallback1
{
    @Override
    public final Object invoke(Object obj)
    { return pi_2.a((xi_2)obj);
    }
}
