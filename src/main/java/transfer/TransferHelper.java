package transfer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.notification.NotificationHelper;

/**
 * The notification of a download folder move, for the screen that runs it: start() makes its
 * channel (named by the given text), stop() takes a finished or abandoned notice away.
 */
public final class TransferHelper {
    public final Context context;
    public final int channelNameRes;

    public TransferHelper(Context context, int channelNameRes) {
        this.context = context;
        this.channelNameRes = channelNameRes;
    }

    public void start() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("transfer",
                    context.getString(channelNameRes), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void stop() {
        NotificationHelper.cancel(NotificationHelper.ID_TRANSFER, context);
    }
}
