/*
 * Contract for leveled logging at debug, warn and error, each variant taking a plain string, a
 * deferred supplier, an optional source object or a throwable; LogcatLogger writes to logcat and
 * NoOpLogger discards everything.
 */
package app.log;

import com.applovin.impl.sdk.nativeAd.j_2;

import app.function.Supplier;

public interface Logger2 {

    void warnContextNotAttached();

    void debug(String message);

    void debug(Object obj, String message);

    void debug(Supplier<String> supplier);

    void debug(Object obj, Supplier<String> supplier);

    void warn(Object obj, Supplier<String> supplier);

    void warn(String message);

    void warn(j_2 messageSupplier);

    void warn(Throwable throwable);

    void warn(Object obj, Throwable throwable);

    void error(String message);

    void error(Supplier<String> supplier);

    void error(Object obj, Supplier<String> supplier);

}
