/*
 * Handles a click on one option of a d_2.d_3 list. When the clicked position differs from the
 * adapter's current index k, it calls d_2.b with the entry of j at that position. In every case it
 * then closes the popup in l.
 */
package listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.d_2;

public final class TrackOptionClickListener implements View.OnClickListener {
   public final d_2.d_3 holder;
   public final int position;


   public TrackOptionClickListener(d_2.d_3 holder, int position) {
    
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      d_2.d_3 adapter = this.holder;
      d_2 controlView = adapter.this$0;
      int selectedIndex = adapter.k;
      int clickedIndex = this.position;
      // Clicking the option that is already current skips d_2.b and only closes the popup.
      if (clickedIndex != selectedIndex) {
         d_2.b(controlView, adapter.j[clickedIndex]);
      }

      PopupWindow popup = controlView.l;
      popup.dismiss();
   }
}
