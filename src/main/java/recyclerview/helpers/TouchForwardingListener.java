package recyclerview.helpers;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import io.bidmachine.h_2;

/**
 * 触摸事件转发监听器，用于将RecyclerView的触摸事件转发给指定的处理程序
 * <p>
 * 触摸事件和拦截判断都交给处理器处理，是否拦截由处理器的返回值决定。
 * </p>
 */
public final class TouchForwardingListener extends RecyclerView.SimpleOnItemTouchListener {
    
    /**
     * 事件处理器实例
     * <p>
     * 存储在此监听器中的处理器将接收RecyclerView的触摸事件。
     * </p>
     */
    public final h_2 handler;

    /**
     * 创建一个新的触摸事件转发监听器实例
     *
     * @param handler 用于处理触摸事件的处理器对象
     */
    public TouchForwardingListener(h_2 handler) {
        this.handler = handler;
    }

    /**
     * 触摸事件回调方法
     * <p>
     * 将事件转发给预设的处理器，忽略其返回值。
     * </p>
     *
     * @param rv RecyclerView实例
     * @param e 触摸事件对象
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // The handler's result is ignored here. Once interception has returned true, the rest of
        // the gesture arrives through this method instead.
        handler.b(e);
    }

    /**
     * 触摸事件拦截方法
     * <p>
     * 将事件转发给处理器，由处理器决定是否拦截当前的触摸事件。
     * </p>
     *
     * @param rv RecyclerView实例
     * @param e 触摸事件对象
     * @return 是否拦截触摸事件，由处理器决定
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true takes the rest of the gesture away from the child views.
        return handler.b(e);
    }
}
