/*
 * Receives Firebase tokens and messages. A new token is passed on only when PushManager.listener
 * is a PushListener. For a message, the data map is read. Handling stops if PushManager has no
 * instance or data_content is not valid JSON. Otherwise the data go to PushManager.dataDispatcher,
 * along with a high-priority flag. A notification is posted as well only when action_type is
 * "message" and the content holds a "message" object. Its open and dismiss PendingIntents share
 * one random request code.
 */
package com.welvelix.common.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.drasavik.main.ui.activity.PushEmptyActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welvelix.common.push.receiver.PushDismissBroadcastReceiver;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.PushListener;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;
import push.PushManager;

/**
 * The app's push messages from Firebase Cloud Messaging. The data ("push_id", "action_type" and
 * the JSON "data_content") go to PushManager's dispatcher; a "message" push is shown on the push
 * channel: a tap opens PushEmptyActivity, a dismiss reaches PushDismissBroadcastReceiver.
 */
public class PushMessagingService extends FirebaseMessagingService {
    public static final Logger2 LOG = new Logger2("PushMessagingService");

    @Override
    public void onNewToken(String token) {
        // instanceof is false for null, so a token with no listener set is dropped.
        if (PushManager.listener instanceof PushListener) {
            ((PushListener) PushManager.listener).onNewToken(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String pushId = data.get("push_id");
        String actionType = data.get("action_type");
        String content = data.get("data_content");
        LOG.debug("==> onMessageReceived, pushId: " + pushId);
        // As for a dismiss, a push that arrives before PushManager.init() is dropped.
        if (PushManager.instance == null) {
            LOG.error("PushManager is not initialized and skip this push", null);
            return;
        }
        JSONObject contentJson;
        try {
            // A missing data_content parses as an empty object, so only malformed JSON ends
            // handling here.
            contentJson = new JSONObject(content == null ? "{}" : content);
        } catch (JSONException e) {
            LOG.error("Failed to read push data: " + content, e);
            return;
        }
        // The whole data map, push_type included, is also passed as JSON. The last argument is
        // true only for a high-priority message.
        PushManager.dataDispatcher.handlePushData(this, data.get("push_type"), actionType, contentJson,
                new JSONObject(data), remoteMessage.getPriority() == RemoteMessage.PRIORITY_HIGH);

        JSONObject message = contentJson.optJSONObject("message");
        // Example: action_type "message" with data_content {"message":{"title":"Hi"}} posts a
        // notification. Any other action type, or content without that object, stops after
        // dispatch.
        if (!"message".equals(actionType) || message == null) {
            return;
        }
        Bundle rawData = new Bundle();
        // Each data pair is copied into a Bundle, so the tapped screen gets every raw value.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            rawData.putString(entry.getKey(), entry.getValue());
        }
        // The intent is started from outside any activity, so it needs FLAG_ACTIVITY_NEW_TASK.
        Intent open = new Intent(this, PushEmptyActivity.class).putExtra("push_id", pushId)
                .putExtra("action_type", actionType).putExtra("data_content", content).putExtra("push_raw_data", rawData)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent dismiss = new Intent(this, PushDismissBroadcastReceiver.class).setAction("com.welvelix.push.intent.DISMISS")
                .putExtra("push_id", pushId).putExtra("intent_action_type", actionType);
        // One random number is both PendingIntents' request code and the notification id, so two
        // pushes clash only if the numbers repeat. FLAG_UPDATE_CURRENT then refreshes the extras.
        int requestCode = new Random().nextInt();
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // A missing title or message becomes an empty string through optString. setAutoCancel
        // removes the notification on tap.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "th_push_notification")
                .setSmallIcon(R.drawable.ic_vector_notification_icon)
                .setContentTitle(message.optString("title"))
                .setContentText(message.optString("message"))
                .setContentIntent(PendingIntent.getActivity(this, requestCode, open, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(this, requestCode, dismiss, flags))
                .setAutoCancel(true);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(requestCode, builder.build());
    }
}
