/*
 * Runs one of several unrelated actions chosen by an integer type code, so a single Runnable class
 * can be posted for many jobs. The type also decides what the target is cast to, so a target of
 * the wrong class fails with ClassCastException when run() executes, not when the object is built.
 * Type 0 sends a one-time first-open event, 2 dismisses a dialog, 3 counts down a latch, 4 comes
 * only from the GraphRequest constructor, 5 hides preview controls, and any code above 6 updates a
 * video player position.
 */
package app.tracking;

import android.content.Context;

import com.facebook.GraphRequest;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.belrivia.ng.sdk.interstitial.activity.VastInterstitialActivity;
import com.belrivia.ng.sdk.views.l_2;
import com.drasavik.main.ui.activity.PreviewImageActivity;

import java.util.HashMap;

import common.Logger2;

import app.pager.VideoPlayerController;

import prefs.PreferenceStore;

import sync.CountdownLatch;

public final class CallbackRunnable implements Runnable {
   
   public final int type;
   public final Object target;
   
   public CallbackRunnable(Object target, int type) {
      this.type = type;
      this.target = target;
   }
   
   /**
    * This constructor always sets type 4, and the handler becomes the target that case 4 casts
    * back.
    */
   public CallbackRunnable(GraphRequest.b_2 httpConnectionHandler, long current, long total) {
      this.type = 4;
      this.target = httpConnectionHandler;
   }
   
   @Override
   public final void run() {
      switch (type) {
         case 0: {
            EventTracker eventTracker = (EventTracker) target;
            EventTracker.EasyTrackerHolder holder = eventTracker.holder;
            PreferenceStore pref = holder.tracker;
            // The preference flag makes this once per install. It is written only after trackEvent
            // returns, so an exception while tracking leaves the flag unset and a later run tries
            // again.
            if (!pref.getBoolean(eventTracker.application, "has_send_first_open_event", false)) {
               HashMap<String, Object> params = new HashMap<>();
               Context context = eventTracker.application;
               // Android returns null from getInstallerPackageName when no installer is recorded,
               // so "app_installer" can map to null.
               params.put("app_installer", context.getPackageManager().getInstallerPackageName(context.getPackageName()));
               eventTracker.trackEvent("th_first_open", params);
               pref.setBoolean(eventTracker.application, "has_send_first_open_event", true);
            }
            return;
         }
         case 1:
            l_2.c((l_2) target);
            return;
         case 2: {
            BaseDialogFragment dialogFragment = (BaseDialogFragment) target;
            // Dismissing is skipped unless the fragment is attached to a live activity.
            // dismissAllowingStateLoss still works after state has been saved. Any
            // IllegalStateException that remains is swallowed, so this posted task never brings
            // down the thread it runs on.
            if (dialogFragment.getActivity() != null && dialogFragment.isAdded() && !dialogFragment.isDetached()) {
               try {
                  dialogFragment.dismissAllowingStateLoss();
               } catch (IllegalStateException ignored) {
               }
            }
            return;
         }
         case 3: {
            CountdownLatch latch = (CountdownLatch) this.target;
            // Count down once; finish at zero, record an error below zero.
            synchronized (latch.lock) {
               // With remaining 1, one run brings it to 0 and calls finish(). With remaining 0, a
               // run drops it to -1 and stores an exception instead. Once done is set, runs change
               // nothing.
               if (!latch.done) {
                  long remain = latch.remaining - 1L;
                  latch.remaining = remain;
                  if (remain <= 0L) {
                     if (remain < 0L) {
                        IllegalStateException exception = new IllegalStateException();
                        synchronized (latch.lock) {
                           latch.error = exception;
                        }
                     } else {
                        latch.finish();
                     }
                  }
               }
               return;
            }
         }
         case 4: {
            GraphRequest.e_2 connectionHandler = (GraphRequest.e_2) (GraphRequest.b_2) target;
            connectionHandler.a();
            return;
         }
         case 5: {
            PreviewImageActivity previewImageActivity = (PreviewImageActivity) target;
            Logger2 log = PreviewImageActivity.LOG;
            previewImageActivity.hideControls();
            return;
         }
         case 6: {
            VastInterstitialActivity activity = (VastInterstitialActivity) target;
            int ignored = VastInterstitialActivity.i;
            activity.d();
            activity.h.getClass();
            activity.f.j();
            return;
         }
         default: {
            // The default branch covers every code outside 0–6, so 7 or 100 both reach this cast.
            VideoPlayerController playerController = (VideoPlayerController) target;
            playerController.updatePosition(true, false);
         }
      }
   }
}
