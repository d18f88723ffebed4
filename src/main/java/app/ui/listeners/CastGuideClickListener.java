/*
 * Starts CastSolutionActivity from the held CastGuideActivity on each click of the bound view. The
 * clicked view itself is not used, and the guide is not finished here.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;
import com.welvelix.thvideoplayer.ui.activity.CastSolutionActivity;

// 点击监听器，启动投屏解决方案页面
public class CastGuideClickListener implements View.OnClickListener {
    public final CastGuideActivity activity;

    public CastGuideClickListener(CastGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity;
        Intent intent = new Intent(context, CastSolutionActivity.class);
        context.startActivity(intent);
    }
}
