package recyclerview.helpers;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.xk_2;

/**
 * 列表滚动回调监听器，用于在每次滚动时执行指定操作
 * <p>
 * 继承RecyclerView.OnScrollListener，实现滚动事件的监听和处理。
 * 当RecyclerView发生滚动时，会自动执行预设的回调操作。
 * </p>
 */
public final class ScrollCallbackListener extends RecyclerView.OnScrollListener {
    
    /**
     * 滚动时执行的回调操作
     */
    public final xk_2 action;

    /**
     * 创建一个新的滚动回调监听器实例
     *
     * @param action 在滚动时执行的回调动作
     */
    public ScrollCallbackListener(xk_2 action) {
        this.action = action;
    }

    /**
     * 滚动事件回调方法
     * <p>
     * 该方法在RecyclerView发生滚动时被调用，执行预设的回调操作。
     * </p>
     *
     * @param recyclerView 发生滚动事件的RecyclerView实例
     * @param dx 水平方向的滚动距离
     * @param dy 垂直方向的滚动距离
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are ignored. RecyclerView also calls this with both zero after a layout
        // changes the visible range, so the action runs then too.
        action.run();
    }
}
