// Stand-in for the Facebook SDK (not rebuilt): called members only; the SDK never starts here.
package me;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The SDK's crash shield: a class that once threw is switched off. */
public class a_2 {
    private static final Set<Class<?>> crashing = Collections.synchronizedSet(new HashSet<>());

    public static boolean b(Class<?> cls) {
        return crashing.contains(cls);
    }

    public static void a(Class<?> cls, Throwable throwable) {
        crashing.add(cls);
    }
}
