package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity;

/**
 * A long press starts dragging this row through the activity's touch helper. Returning true
 * consumes the event, so no click follows it.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
     public final CustomToolbarActivity.DisplayedItemsAdapter owner;
     public final CustomToolbarActivity.DisplayedItemsAdapter.DisplayedViewHolder item;
     public ItemLongClickListener(CustomToolbarActivity.DisplayedItemsAdapter owner, CustomToolbarActivity.DisplayedItemsAdapter.DisplayedViewHolder item) {
          this.owner = owner;
          this.item = item;
     }
         @Override
     public boolean onLongClick(View v) {
         CustomToolbarActivity activity = (CustomToolbarActivity) owner.activityHost.value;
         // 启动拖动
         activity.touchHelper.startDrag(item);
         return true;
     }
}
