package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.UserTrackerDependency;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy factory of what the user tracker depends on (kind 0): the storage and user tracking
 * providers of ServiceHolder.
 */
public final class UserTrackerDependencyFactory implements Function0 {
    public final int kind;

    public UserTrackerDependencyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            return Unit.INSTANCE;
        }
        return new UserTrackerDependency() {
        };
    }
}
