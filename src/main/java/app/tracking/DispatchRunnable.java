/*
 * Runs one of several actions picked by the type code given at construction, each cast from the
 * same target object. Type 0 sends the one-time "th_first_ui_open" event, 2 tells a presenter its
 * configuration changed, and 3 cancels an interstitial countdown when a check allows it. Type 4
 * hands a pending media-control listener to the running WebPageService, clears the pending request
 * and task, and updates the MediaControl state. Codes outside 0–4 act on a
 * VastInterstitialActivity.
 */
package app.tracking;

import android.os.CountDownTimer;

import com.applovin.impl.adview.w_2;
import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;
import com.belrivia.ng.sdk.interstitial.activity.VastInterstitialActivity;
import com.belrivia.ng.sdk.views.l_2;

import interstitial.InterstitialAdHolder;

import webcast.MediaControl;
import webcast.WebPageService;

import prefs.PreferenceStore;

import contract.Presenter;

import castutil.ServiceLocator;

public final class DispatchRunnable implements Runnable {
   
   public final int type;
   public final Object target;
   
   public DispatchRunnable(Object target, int type) {
      this.type = type;
      this.target = target;
   }
   
   @Override
   public final void run() {
      int runType = this.type;
      Object runTarget = this.target;
      switch (runType) {
         case 0: {
            EventTracker eventTracker = (EventTracker) runTarget;
            EventTracker.EasyTrackerHolder holder = eventTracker.holder;
            PreferenceStore pref = holder.tracker;
            // The holder belongs to this tracker, so the tracker's application is used.
            if (!pref.getBoolean(eventTracker.application, "has_send_first_ui_open_event", false)) {
               // This sends the same event with the same flag as
               // EventTracker.sendFirstUiOpenEvent. Both check the flag first, so whichever runs
               // first sends the event and the other does nothing.
               eventTracker.trackEvent("th_first_ui_open", null);
               pref.setBoolean(eventTracker.application, "has_send_first_ui_open_event", true);
            }
            return;
         }
         case 1:
            l_2.b((l_2) runTarget);
            return;
         case 2:
            ((Presenter) runTarget).onConfigChanged();
            return;
         case 3: {
            InterstitialAdHolder holder = ((InterstitialAdHolder.TimerOwner) runTarget).holder;
            // The timer is cancelled only when cancelCheck returns true and a timer exists. A null
            // countDownTimer means there is nothing to stop.
            if (holder.cancelCheck.run()) {
               CountDownTimer timer = holder.countDownTimer;
               if (timer != null) {
                  timer.cancel();
               }
            }
            return;
         }
         case 4: {
            CastImagePresenter presenter = (CastImagePresenter) runTarget;
            MediaControl.MediaPresenterState state = presenter.mediaState;
            WebPageService.MediaControlListener listener = state.mediaControlListener;
            
            // If no service is running, the listener is not passed on here and stays only in
            // state.mediaControlListener.
            if (listener != null) {
               // Get running WebPageService instance
               ServiceLocator serviceLocator = ServiceLocator.getInstance();
               WebPageService webPageService = serviceLocator.webPageService;
               if (webPageService != null) {
                  webPageService.mediaControlListener = listener;
                  MediaControl.LOG.debug("Media control listener set successfully");
               } else {
                  MediaControl.LOG.warn("No running WebPage service to set media control listener", null);
               }
            }
            
            // The pending request and task are cleared whether or not the listener was handed
            // over, so the same request is not handled twice.
            state.pendingRequest = null;
            if (state.connectionListener != null) {
               // The task is posted to the state's handler, not run inline, and only when a
               // connection listener is registered to act on it.
               w_2 task = new w_2(state, 7);
               state.handler.post(task);
            }
            state.pendingTask = null;
            
            MediaControl.setState(3);
            return;
         }
         default: {
            VastInterstitialActivity activity = (VastInterstitialActivity) runTarget;
            int ignored = VastInterstitialActivity.i;
            activity.d();
            activity.h.getClass();
            activity.f.f();
            return;
         }
      }
   }
}
