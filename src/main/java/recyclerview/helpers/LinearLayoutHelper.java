/*
 * Wraps a RecyclerView together with an enabled flag and an orientation value. It gives access to
 * the list's adapter, and to its LinearLayoutManager only when the list is laid out vertically by
 * one. Both accessors read the RecyclerView at call time, so swapping the layout manager or
 * adapter later is reflected.
 */
package recyclerview.helpers;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性布局辅助类，实现ViewHelper接口
 * <p>
 * 持有关联的RecyclerView及其配置，并提供获取垂直LinearLayoutManager的方法。
 * </p>
 */
public final class LinearLayoutHelper implements ViewHelper {
    
    /**
     * 临时矩形对象
     */
    public final Rect scratchRect = new Rect();
    
    /**
     * 关联的RecyclerView实例
     */
    public final RecyclerView recyclerView;
    
    /**
     * 启用状态标志
     */
    public final boolean enabled;
    
    /**
     * 布局方向标识
     */
    public final int orientation;

    /**
     * 创建一个新的线性布局辅助类实例
     *
     * @param recyclerView 关联的RecyclerView实例
     * @param enabled 启用状态
     * @param orientation 布局方向
     */
    public LinearLayoutHelper(RecyclerView recyclerView, boolean enabled, int orientation) {
        this.recyclerView = recyclerView;
        this.enabled = enabled;
        this.orientation = orientation;
    }

    /**
     * 获取垂直布局管理器的方法，用于检查当前列表是否使用垂直线性布局
     * <p>
     * 该方法的实现方式：
     * 1. 获取附加到RecyclerView的布局管理器
     * 2. 检查布局管理器是否为LinearLayoutManager的实例
     * 3. 验证布局管理器的方向是否为VERTICAL（垂直）
     * 4. 如果所有条件都满足，返回强类型的LinearLayoutManager实例
     * 5. 否则返回null
     * </p>
     *
     * @return 如果当前使用垂直线性布局返回LinearLayoutManager实例，否则返回null
     */
    public LinearLayoutManager getVerticalLayoutManager() {
        // 获取当前RecyclerView的布局管理器
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        
        // 检查布局管理器是否为LinearLayoutManager类型，且方向为垂直
        if (!(manager instanceof LinearLayoutManager)) {
            // Also reached when no layout manager is attached, since instanceof is false for null.
            return null; // 如果不是LinearLayoutManager类型，直接返回null
        }
        
        // 强制转换为LinearLayoutManager类型
        LinearLayoutManager mgr = (LinearLayoutManager) manager;
        
        // GridLayoutManager extends LinearLayoutManager, so a vertical grid also passes both
        // checks and is returned.
        if (mgr.getOrientation() != LinearLayoutManager.VERTICAL) {
            return null; // 如果方向不是垂直，返回null
        }
        
        // 所有条件都满足，返回垂直方向的LinearLayoutManager
        return mgr;
    }

    public RecyclerView.Adapter getAdapter() {
        // Null when no adapter has been set.
        return recyclerView.getAdapter();
    }
}
