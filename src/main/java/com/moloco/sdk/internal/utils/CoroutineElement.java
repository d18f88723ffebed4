/*
 * Lets a ContextKey be placed in a CoroutineContext. The element reports the wrapped key as its
 * own key, so a lookup with that key finds this element. ContextAwareRunner relies on this lookup
 * to decide whether to call its block directly. The get, minusKey and plus methods use the
 * standard Element defaults.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context element carrying a {@link ContextKey}.
 */
public final class CoroutineElement implements CoroutineContext.Element {
    public final ContextKey key;

    public CoroutineElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // With only one element, fold applies the operation once, to the initial value and this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> elementKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, elementKey);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> elementKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, elementKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
