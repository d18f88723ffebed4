/*
 * Serves as an invisible landing point for push notification taps: it records the open, routes the
 * tap and then finishes at once without an animation. A push_id extra is logged and sent as a
 * push_custom_open event. For an action_type of "message", the message object in the data_content
 * JSON decides the target. A non-empty url opens as a VIEW intent; otherwise LandingActivity
 * starts, with any push_raw_data bundle passed along. Other action types, missing data or a parse
 * failure start nothing.
 */
package com.drasavik.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsLogger;

import common.Logger2;

import org.json.JSONObject;

import push.PushLogHolder;

import app.ads.loader.SettingsOpener;

import app.tracking.EventTracker;

public class PushEmptyActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String string = extras.getString("push_id");
        if (string != null) {
            PushLogHolder.logger.info("==> track push notification open action, pushId: ".concat(string));
            AnalyticsLogger.logEvent("push_id", string, EventTracker.getInstance(), "push_custom_open");
        }
        // The SettingsOpener supplies only the context for the LandingActivity intent, and its
        // logger is used for every routing message below.
        SettingsOpener settingsOpener = new SettingsOpener(this);
        Logger2 logger2 = SettingsOpener.LOG;
        Intent intent2 = null;
        String string2 = extras.getString("action_type");
        if ("message".equals(string2)) {
            // A JSONException or any other failure while parsing is caught and logged, which
            // leaves intent2 null so the activity just closes.
            try {
                String string3 = extras.getString("data_content");
                if (string3 != null) {
                    logger2.info("Handle custom_action_type_message push open");
                    JSONObject optJSONObject = new JSONObject(string3).optJSONObject("message");
                    if (optJSONObject == null) {
                        logger2.error("Failed to get messageObj from data: ".concat(string3), null);
                    } else {
                        String optString = optJSONObject.optString("url");
                        if (TextUtils.isEmpty(optString)) {
                            Intent intent3 = new Intent(settingsOpener.context, LandingActivity.class);
                            Bundle bundle2 = extras.getBundle("push_raw_data");
                            if (bundle2 != null) {
                                intent3.putExtra("push_raw_data", bundle2);
                            }
                            intent3.addFlags(268435456);
                            intent2 = intent3;
                        } else {
                            intent2 = new Intent("android.intent.action.VIEW", Uri.parse(optString));
                            intent2.addFlags(268435456);
                        }
                    }
                }
            } catch (Exception e) {
                logger2.error("Failed to hand custom action: message", e);
            }
        }
        if (intent2 != null) {
            startActivity(intent2);
        }
        finish();
        // Zero animations on both sides keep this pass-through screen from flashing on display.
        overridePendingTransition(0, 0);
    }
}
