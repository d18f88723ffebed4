package com.moloco.sdk.internal.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

public final class ContextAwareRunner {

    /**
     * Invokes the block directly when the current coroutine context already holds the key
     * for the given resource; otherwise runs it through withContext with an element that
     * carries that key.
     *
     * @param resource The object the context key is built from.
     * @param block The suspending block to run.
     * @param continuation The caller's continuation.
     * @return The result of the block execution.
     */
    public static final Object runOnDispatcher(kotlinx.coroutines.sync.Mutex resource, Function1 block, ContinuationImpl continuation) {
        final ContextKey key = new ContextKey(resource);
        // A new key is built on each call. This lookup finds an element only if keys built from
        // the same resource compare equal.
        if (continuation.getContext().get(key) != null) {
            // A matching element is already present, so the block runs directly without another
            // context switch.
            return block.invoke(continuation);
        } else {
            return BuildersKt.withContext(new CoroutineElement(key), new SuspendBlock(resource, block, null), continuation);
        }
    }
}
