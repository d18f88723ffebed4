/*
 * Keeps the d_2 popup in place when the anchor view changes size. On a size change while the popup
 * is showing, it calls p on the d_2 instance and repositions the popup. The x offset is the d_2
 * width minus the popup width minus margin m, and the y offset is minus the popup height minus m,
 * both relative to the changed view.
 */
package listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.d_2;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
   public final d_2 playerView;


   public PopupLayoutChangeListener(d_2 playerView) {
      this.playerView = playerView;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      d_2 controlView = this.playerView;
      int margin = controlView.m;
      PopupWindow popup = controlView.l;
      // Moves that keep the same width and height are ignored, as is any change while the popup is
      // hidden.
      if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && popup.isShowing()) {
         controlView.p();
         // Passing -1 for width and height keeps the popup's current size.
         popup.update(view, controlView.getWidth() - popup.getWidth() - margin, -popup.getHeight() - margin, -1, -1);
      }

   }
}
