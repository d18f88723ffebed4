/*
 * Implements every Logger2 method with an empty body, so all output is discarded and none of the
 * suppliers it receives is ever invoked.
 */
package app.log;

import com.applovin.impl.sdk.nativeAd.j_2;

import app.function.Supplier;

public final class NoOpLogger implements Logger2 {

    /**
     * Holds no state, so one instance can serve any number of callers.
     */
    public NoOpLogger() { }

    @Override
    public final void warnContextNotAttached() { }

    @Override
    public final void debug(String message) { }

    @Override
    public final void debug(Object source, String message) { }

    /**
     * The supplier is not called, so any work it would do to build the message does not happen.
     */
    @Override
    public final void debug(Supplier<String> messageSupplier) { }

    @Override
    public final void debug(Object source, Supplier<String> messageSupplier) { }

    @Override
    public final void warn(Object source, Supplier<String> messageSupplier) { }

    @Override
    public final void warn(String message) { }

    @Override
    public final void warn(j_2 messageSupplier) { }

    /**
     * The throwable is dropped without its stack trace being read.
     */
    @Override
    public final void warn(Throwable throwable) { }

    @Override
    public final void warn(Object source, Throwable throwable) { }

    @Override
    public final void error(String message) { }

    @Override
    public final void error(Supplier<String> messageSupplier) { }

    @Override
    public final void error(Object source, Supplier<String> messageSupplier) { }

}
