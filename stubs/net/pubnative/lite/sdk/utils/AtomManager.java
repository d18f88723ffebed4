// Stand-in for an ad SDK internal under its R8/renamed name (not rebuilt): called members only; the ad SDKs never start here.
package net.pubnative.lite.sdk.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AtomManager {
    /** Calls the method on the instance with the arguments and gives its result. */
    public static Object a(Object instance, Method method, Object[] args) {
        try {
            return method.invoke(instance, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
