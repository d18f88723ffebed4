package recyclerview.helpers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.tasks.MultiStepLayoutTask;

/**
 * 列表绘制回调装饰类，用于在每次绘制时执行指定操作
 * <p>
 * 该类继承RecyclerView.ItemDecoration，在RecyclerView
 * 绘制期间执行预设操作，本身不绘制任何内容。
 * </p>
 */
public final class DrawCallbackDecoration extends RecyclerView.ItemDecoration {
    
    /**
     * 绘制时执行的回调操作
     * <p>
     * 存储在此装饰类中的回调动作将在每次RecyclerView绘制时执行。
     * </p>
     */
    public final MultiStepLayoutTask action;

    /**
     * 创建一个新的列表绘制回调装饰类实例
     *
     * @param action 在列表绘制时执行的回调动作
     */
    public DrawCallbackDecoration(MultiStepLayoutTask action) {
        this.action = action;
    }

    /**
     * 绘制回调方法
     * <p>
     * 该方法在RecyclerView绘制时被调用，执行预设的回调操作。
     * </p>
     *
     * @param c 画布对象
     * @param parent RecyclerView实例
     * @param state 当前RecyclerView的状态
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs on every frame RecyclerView draws, before the item views are drawn, so the action
        // must stay cheap. Nothing is painted onto the canvas.
        action.run();
    }
}
