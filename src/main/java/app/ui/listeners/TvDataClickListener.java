/*
 * Handles two kinds of clicks chosen by mode. Mode 0 opens the URL string carried in data through
 * CastHelpActivity. Any other mode closes the DetectCastDialogFragment and delivers the clicked
 * TvData from a cast device list to that dialog's parent. target and data are cast only when
 * clicked.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import app.adapter.CastDeviceAdapter;
import app.ui2.DetectCastDialogFragment;

import com.welvelix.thvideoplayer.model.TvData;
import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;

// TV设备数据点击监听器
public final class TvDataClickListener implements View.OnClickListener {

    public final Object target;
    public final Object data;
    public final int mode;
    /**
     * Unlike the other multi-mode listeners in this package, mode comes first here, before target.
     */
    public TvDataClickListener(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // 帮助页面文本点击处理
                CastHelpActivity activity = (CastHelpActivity) target;
                activity.openUrl((String) data);
                break;
            }
            default: {
                // TV设备选项点击处理
                CastDeviceAdapter adapter = (CastDeviceAdapter) target;
                TvData tvData = (TvData) data;
                // With no adapter listener set, the click does nothing.
                if (adapter.listener != null) {
                    DetectCastDialogFragment dialogFragment = (DetectCastDialogFragment) adapter.listener.purchaseToken;
                    // The dialog is dismissed before the result is posted. Its parent fragment
                    // manager then delivers the Bundle, holding the TvData under "tv_data", to the
                    // listener registered for "cast_data_selected".
                    dialogFragment.dismiss();
                    Bundle result = new Bundle();
                    result.putParcelable("tv_data", tvData);
                    dialogFragment.getParentFragmentManager().setFragmentResult("cast_data_selected", result);
                }
            }
        }
    }
}
