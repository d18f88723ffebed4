/*
 * Click listener that either calls a static d_2 helper or asks the cast activity's presenter to
 * rewind, depending on kind. The target is held as a KeyEvent.Callback and cast back to the
 * concrete type in each branch.
 */
package listeners;

import android.view.KeyEvent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;

import com.google.android.exoplayer2.ui.d_2;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import common.Logger2;

/**
 * Kind 0 delegates to d_2. Any other kind makes the CastWebVideoActivity presenter rewind.
 */
public final class ActivityClickListener implements View.OnClickListener {

   /**
    * Zero selects the d_2 branch; every other value selects the presenter branch.
    */
   public final int kind;

   public final KeyEvent.Callback target;


   public ActivityClickListener(KeyEvent.Callback target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            d_2.a((d_2)this.target);
            return;
         default:
           PresentableBaseActivity activity = (CastWebVideoActivity)this.target;
           Logger2 logger = CastWebVideoActivity.LOG;
           ((CastWebVideoPresenter) activity.presenterHolder.getPresenter()).rewind();
      }
   }
}
