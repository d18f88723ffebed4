/*
 * Ends the owner's current measurement session by posting an AdDestroyTask. It then schedules next
 * on the given handler to run 1000 ms later.
 */
package ads.measurement;

import android.os.Handler;

import adutil.EventBus;

public final class ReadyDelayTask implements Runnable {
   public final WebAdMeasurer owner;
   public final Runnable next;
   public final Handler handler;

   public ReadyDelayTask(WebAdMeasurer owner, Runnable next, Handler handler) {
      this.owner = owner;
      this.next = next;
      this.handler = handler;
   }

   @Override
   public void run() {
      EventBus.post(new AdDestroyTask(owner));
      handler.postDelayed(next, 1000);
   }
}
