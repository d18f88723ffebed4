/*
 * Handles the broadcast sent when a push notification is dismissed and reports that dismissal for
 * analytics. Broadcasts with any other action are ignored. A missing or empty push_id is reported
 * as "NONE". Nothing is reported when PushManager has not been initialised.
 */
package com.welvelix.common.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import analytics.AnalyticsLogger;

import app.mediaui.PushDataDispatcher;

import common.Logger2;

import push.PushManager;

import pushlog.PushLog;

import app.tracking.EventTracker;

public class PushDismissBroadcastReceiver extends BroadcastReceiver {

    public static final Logger2 LOG = new Logger2("PushDismissBroadcastReceiver");

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Guards against other actions delivered to this receiver; the constant comes first so a
        // null action returns quietly.
        if (!"com.welvelix.push.intent.DISMISS".equals(intent.getAction())) {
            return;
        }

        LOG.debug("==> onPushDismiss");
        String pushId = intent.getStringExtra("push_id");
        LOG.debug("push message id: " + pushId);
        // Substitutes "NONE" so the analytics event always carries a non-empty push id.
        if (TextUtils.isEmpty(pushId)) {
            pushId = "NONE";
        }

        // Reads the static instance directly instead of calling getInstance, so a dismissal
        // arriving before initialisation is logged and dropped.
        if (PushManager.instance == null) {
            LOG.error("PushManager is not initialized and skip this onPushDismiss, please check the PushManger.init() config", null);
            return;
        }

        intent.getStringExtra("intent_action_type");
        PushManager.getInstance(context).getClass();
        PushDataDispatcher dispatcher = PushManager.dataDispatcher;
        intent.getBundleExtra("intent_action_extras");
        dispatcher.getClass();
        PushLog.LOG.debug("==> track push notification dismiss action, pushId: " + pushId);
        // Records the push_custom_dismiss event with the push id, through the shared EventTracker.
        AnalyticsLogger.logEvent("push_id", pushId, EventTracker.getInstance(), "push_custom_dismiss");
    }
}
