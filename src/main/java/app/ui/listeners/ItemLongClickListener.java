/*
 * Long-pressing a displayed action row starts a drag of that row's view holder through the
 * activity's drag helper, which is reached via the adapter's listener.target.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
     public final CustomToolbarActivity.DisplayedActionsAdapter owner;
     public final CustomToolbarActivity.DisplayedActionsAdapter.ActionViewHolder item;
     public ItemLongClickListener(CustomToolbarActivity.DisplayedActionsAdapter owner, CustomToolbarActivity.DisplayedActionsAdapter.ActionViewHolder item) {
          this.owner = owner;
          this.item = item;
     }
         @Override
     public boolean onLongClick(View v) {
         CustomToolbarActivity activity = (CustomToolbarActivity) owner.listener.target;
         // 启动拖动
         activity.dragHelper.startDrag(item);
         // Returning true consumes the long press, so no click fires after it.
         return true;
     }
}
