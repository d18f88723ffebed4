// Stand-in for an internal interface of the Mintegral SDK (R8-renamed; not rebuilt): hears the
// values a provider collected.
package com.mbridge.msdk.config.component.info.provider.listener;

import java.util.Map;

public interface a_2 {
    void a(Map map);
}
