package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context key of a guarded resource: keys made from the same resource are equal, so a
 * coroutine already running for it is found in its context.
 */
public final class ContextKey implements CoroutineContext.Key<CoroutineElement> {
    public final Object resource;

    public ContextKey(Object resource) {
        this.resource = resource;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContextKey && java.util.Objects.equals(((ContextKey) other).resource, resource);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(resource);
    }
}
