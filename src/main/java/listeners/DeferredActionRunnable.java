/*
 * Runnable whose kind chooses between starting a ControlsLayoutManager's hide animator and calling
 * the static HyBidAdView.b on an ad view. The target is cast per kind, so kind and target must
 * match.
 */
package listeners;

import controls.ControlsLayoutManager;
import net.pubnative.lite.sdk.views.HyBidAdView;

public final class DeferredActionRunnable implements Runnable {

   public final int kind;

   public final Object target;


   public DeferredActionRunnable(Object target, int kind) {

      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
          ControlsLayoutManager manager = (ControlsLayoutManager)this.target;
          manager.hideAnimator.start();
          return;
         default:
           HyBidAdView.b((HyBidAdView)this.target);
      }
   }
}
