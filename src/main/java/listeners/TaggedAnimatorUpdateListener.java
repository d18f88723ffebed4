/*
 * Animator update listener with two uses chosen by kind. Kind 0 stores the animated Float into
 * field G of a b_2 view and invalidates b. Any other kind sets the animated value as the alpha of
 * an AlphaFadeController's target view.
 */
package listeners;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.b_2;

import fade.AlphaFadeController;
import fade.FadeAnimationController;

public final class TaggedAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final Object target;
   public final int kind;


   public TaggedAnimatorUpdateListener(Object target, int kind) {
    
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch (this.kind) {
         case 0: {
          b_2 view = (b_2)this.target;
          view.getClass();
          // The animator must produce Float values; any other type fails this cast.
          view.G = (Float)animator.getAnimatedValue();
          view.invalidate(view.b);
          return;
         }

         default: {
          FadeAnimationController controller = (AlphaFadeController)this.target;
          controller.getClass();
          Float alpha = (Float)animator.getAnimatedValue();
          controller.targetView.setAlpha(alpha.floatValue());
         }
      }
   }
}
