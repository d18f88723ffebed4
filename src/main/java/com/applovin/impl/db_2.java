package com.applovin.impl;

import java.util.List;

import app.billing.AcknowledgeRunnable;
import app.billing.BillingManager;

/**
 * Merged runnable (R8): kind 1 acknowledges each purchase token with the store (the outcome is
 * logged by the response handler).
 */
public final class db_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public db_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                BillingManager manager = (BillingManager) first;
                for (Object token : (List<?>) second) {
                    new AcknowledgeRunnable(manager, (String) token,
                            (purchaseToken, success) -> BillingManager.LOG.info("acknowledged " + purchaseToken + ": " + success)).run();
                }
            }
        }
    }
}
