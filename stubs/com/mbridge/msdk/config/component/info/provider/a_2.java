// Stand-in for an internal class of the Mintegral SDK (R8-renamed; not rebuilt): a provider that
// keeps the values it is handed. The SDK never starts here.
package com.mbridge.msdk.config.component.info.provider;

import java.util.Map;

public class a_2 {
    public Map values;

    public static void a(a_2 provider, Map values) {
        provider.values = values;
    }
}
