/*
 * Removes the clicked action from the activity's displayed list. It then tells the displayed
 * adapter which position was removed and tells the all-actions adapter to redraw everything.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity;

import model.PlayerAction;

public final class RemoveItemClickListener implements View.OnClickListener {
     public final CustomToolbarActivity.DisplayedActionsAdapter owner;
     public final PlayerAction item;
     public RemoveItemClickListener(CustomToolbarActivity.DisplayedActionsAdapter owner, PlayerAction item) {
          this.owner = owner;
          this.item = item;
     }
         @Override
     public void onClick(View v) {
         CustomToolbarActivity activity = (CustomToolbarActivity) owner.listener.target;
         // 从已展示栏移到全部栏目
         int index = activity.displayedActions.indexOf(item);
         if (index >= 0) {
             activity.displayedActions.remove(index);
             // 更新已展示栏适配器
             activity.displayedAdapter.notifyItemRemoved(index);
             // 更新全部栏目适配器（重新显示被移除的项）
             activity.allAdapter.notifyDataSetChanged();
         }
     }
}
