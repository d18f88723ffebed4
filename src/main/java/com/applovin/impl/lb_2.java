package com.applovin.impl;

import app.billing.BillingManager;
import app.notify.WebsiteNotifier;

/**
 * R8 merged runnable (target, kind). Kind 3: the website-notification timer fired, so the notifier
 * checks whether to show one. Kind 2: the billing query ended with no purchase; the listener is
 * told. Kind 4: the misc info screen's advertising id.
 */
public final class lb_2 implements Runnable {
    public final Object target;
    public final int kind;

    public lb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((BillingManager.BillingListener) target).onNoPurchase();
                break;
            case 3:
                ((WebsiteNotifier) target).maybeNotify("timer");
                break;
            case 4: {
                // The misc info screen's advertising id: read off the main thread, shown on it.
                com.drasavik.common.ui.MiscInfoActivity activity = (com.drasavik.common.ui.MiscInfoActivity) target;
                String id;
                try {
                    id = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
                } catch (Exception e) {
                    com.drasavik.common.ui.MiscInfoActivity.LOGGER.error("Fail to get advertising id", e);
                    id = null;
                }
                final String advertisingId = id;
                activity.runOnUiThread(() -> {
                    activity.advertisingId = advertisingId;
                    activity.advertisingIdItem.setValue(advertisingId);
                });
                break;
            }
            default:
                break;
        }
    }
}
