/*
 * After a successful cast from the guide screen, logs a "browser_cast_success" event tagged image
 * or video. It then opens the image or video cast screen with the page cursor stored in
 * ObjectCache under "cast_guide_adapter", passing the guide's index. An EmptyCursor always leads
 * to the image screen, whatever castType is.
 */
package app.ui.listeners;

import analytics.AnalyticsLogger;

import app.cursor.DataCursor;
import app.cursor.EmptyCursor;
import app.tracking.EventTracker;
import util.ObjectCache;

import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;
import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

// Runnable用于在投屏成功后跳转到对应投屏页面并关闭引导页
public class CastGuideFinishRunnable implements Runnable {
    public final CastGuideActivity activity;

    public CastGuideFinishRunnable(CastGuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取引导页保存的页面适配器
        DataCursor adapter = (DataCursor) ObjectCache.getInstance().get("cast_guide_adapter");

        // 记录投屏成功事件，区分投屏类型（类型3为图片，其他为视频）
        AnalyticsLogger.logEvent("source", activity.castType == 3 ? "image" : "video", EventTracker.getInstance(), "browser_cast_success");

        // A missing or closed cursor only logs an error; no cast screen starts.
        if (adapter == null || adapter.isClosed()) {
            CastGuideActivity.LOG.error( "onPageAccessed: adapter unavailable", null);
        } else if (adapter instanceof EmptyCursor) {
            // 空数据源情况：启动图片投屏页面
            CastImageActivity.startCastingImageActivity(activity, adapter, activity.index);
        } else if (activity.castType != 3) {
            // 启动视频投屏页面，传递页面列表和当前索引
            CastWebVideoActivity.startCastingVideo(activity, adapter, activity.index, activity.castType);
        } else {
            // 启动图片投屏页面，传递页面列表和当前索引
            CastImageActivity.startCastingImageActivity(activity, adapter, activity.index);
        }

        // Reached after every branch, so the guide closes even when no next screen was started.
        activity.finish();
    }
}
