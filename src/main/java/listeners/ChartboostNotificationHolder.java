/*
 * Holds a NotificationCompat builder created on the download service's application context with
 * the chartboost channel id. It also offers a static helper that sets any builder's group alert
 * behaviour to the value 1.
 */
package listeners;

import androidx.core.app.NotificationCompat;

import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService;

 public final class ChartboostNotificationHolder {

      public final NotificationCompat.Builder builder;


      public ChartboostNotificationHolder(VideoRepositoryDownloadService service) {
          this.builder = new NotificationCompat.Builder(service.getApplicationContext(), "chartboost");
      }

      public static final class BuilderSetup {
          public static void setBehavior(NotificationCompat.Builder builder) {
              builder.setGroupAlertBehavior(1);
          }
      }

 }
