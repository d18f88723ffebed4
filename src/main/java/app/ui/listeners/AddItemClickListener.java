/*
 * Appends the clicked player action to the activity's displayed list and tells both adapters to
 * redraw. A click on an action that is already displayed changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity;

import model.PlayerAction;

public final class AddItemClickListener implements View.OnClickListener {
     public final CustomToolbarActivity.AllActionsAdapter owner;
     public final PlayerAction item;
     public AddItemClickListener(CustomToolbarActivity.AllActionsAdapter owner, PlayerAction item) {
          this.owner = owner;
          this.item = item;
     }
          @Override
     public void onClick(View v) {
         // The activity is reached through the adapter's anchorCurve.target field. It must be a
         // CustomToolbarActivity, or this cast throws.
         CustomToolbarActivity activity = (CustomToolbarActivity) owner.anchorCurve.target;
         // 如果已经在已展示列表中，不执行任何操作
         if (activity.displayedActions.contains(item)) {
             return;
         }
         // 加入已展示栏
         activity.displayedActions.add(item);
         // 更新已展示栏适配器
         activity.displayedAdapter.notifyItemInserted(activity.displayedActions.size() - 1);
         // 更新全部栏目适配器
         activity.allAdapter.notifyDataSetChanged();
     }
}
