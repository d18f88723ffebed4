package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Fetches an identifier through the caller's continuation; the result comes back as Object.
 */
public interface UserTrackerCollector {
    Object getIdentifier(ContinuationImpl continuation);
}
