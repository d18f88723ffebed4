/*
 * Adds bottomSpacing pixels below each item of a LinearLayoutManager list except the last, so
 * spacing appears only between rows.
 */
package license.sku;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    // 项目之间的垂直间距，不包括最后一项
    public int bottomSpacing;

    // 用于计算每个Item视图需要的间隔
    @Override
    public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {

        // 获取布局管理器
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // A RecyclerView without a layout manager gets no offsets at all.
        if (layoutManager == null) {
            // 如果没有布局管理器，则无法计算间隔
            return;
        }

        // 获取当前View的适配器位置和总项数
        int position = parent.getChildAdapterPosition(view);
        // The item count comes from the layout manager. With 5 items, positions 0 to 3 get
        // bottomSpacing and position 4 keeps a zero bottom offset.
        int itemCount = layoutManager.getItemCount();

        // 除最后一项外添加底部间隔
        if (position != itemCount - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
