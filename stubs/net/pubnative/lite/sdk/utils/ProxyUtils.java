// Stand-in for an ad SDK internal under its R8/renamed name (not rebuilt): called members only; the ad SDKs never start here.
package net.pubnative.lite.sdk.utils;

import java.lang.reflect.Method;

public class ProxyUtils {
    /** Receives each call made on a proxy. */
    public interface ProxyMethodHandler {
        Object handleMethod(Object instance, Method method, Object[] args);
    }
}
