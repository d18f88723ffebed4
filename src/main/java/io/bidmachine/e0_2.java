/*
 * Holds an atomic flag that starts false and a volatile string.
 */
package io.bidmachine;

import java.util.concurrent.atomic.AtomicBoolean;

public final class e0_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile String b;
}
