/*
 * Holds the saved state of a suspended getIdentifier call on UserTrackerServiceImpl. When resumed,
 * it stores the incoming result, sets the sign bit of state, and calls getIdentifier again with
 * itself, so that call picks up where it stopped.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl", f = "UserTrackerService.kt", l = {48, 33, 36}, m = "getIdentifier")
public final class GetIdentifierContinuation extends ContinuationImpl {
    public Object firstResult;
    public Object secondResult;
    public Object result;
    public int state;
    public final UserTrackerServiceImpl service;

    public GetIdentifierContinuation(UserTrackerServiceImpl service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag is set before re-entering getIdentifier, so that call can tell a resumption
        // apart from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return service.getIdentifier(this);
    }
}
