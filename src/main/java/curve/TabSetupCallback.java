/*
 * Shares one target across four callbacks, each casting it to its own type. They provide a
 * transfer curve over color parameters, an error message naming a network, tab setup for the app
 * tips screen, and a redraw after a select-all on the download list.
 */
package curve;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import pdownloader.social.media.saver.video.downloader.R;

import t40.Supplier;

import app.download4.DownloadingListAdapter;

import app.ads.recycler.SelectableNativeAdAdapter;

public final class TabSetupCallback implements CurveFunction, Supplier, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, SelectableNativeAdAdapter.ResultCallback {
    public final Object target;

    public TabSetupCallback(Object obj) {
        this.target = obj;
    }

    @Override // curve.CurveFunction
    public double evaluate(double x) {
        android.graphics.ColorSpace.Rgb.TransferParameters curveParams = (android.graphics.ColorSpace.Rgb.TransferParameters) this.target;
        double d = curveParams.b;
        double d2 = curveParams.c;
        double d3 = curveParams.d;
        double d4 = curveParams.e;
        double d5 = curveParams.f;
        double d6 = curveParams.g;
        double d7 = curveParams.a;
        // Linear d*x + g below e, and (b*x + c)^a + f from e up. Example with a=2, b=1, c=0, d=1,
        // e=0.5, f=g=0: 0.25 stays 0.25 and 2 gives 4. When f and g are 0, AnchorSideCurve undoes
        // this form.
        return x >= d4 ? Math.pow((d * x) + d2, d7) + d5 : (d3 * x) + d6;
    }

    @Override // t40.Supplier
    public Object get() {
        return android.support.v4.media.a_2.b("Network (", (String) this.target, ") adUnit register fail: format not provided");
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        DownloadFromAppTipsActivity downloadFromAppTipsActivity = (DownloadFromAppTipsActivity) this.target;
        int[] tipAppTypes = DownloadFromAppTipsActivity.tipAppTypes;
        // Only the first eight positions get the custom icon-and-title view, each titled from
        // tipAppTypes at that position; later tabs keep the default look.
        if (i < 8) {
            View inflate = LayoutInflater.from(downloadFromAppTipsActivity).inflate(R.layout.item_tab_icon, null, false);
            ((TextView) inflate.findViewById(R.id.tv_tab_title)).setText(com.bykv.vk.openvk.preload.geckox.c.j_2.b(tipAppTypes[i], downloadFromAppTipsActivity));
            tab.setCustomView(inflate);
        }
    }

    @Override // app.ads.recycler.SelectableNativeAdAdapter.ResultCallback
    public void onResult() {
        // Select all ran on the adapter's worker: the rows and the edit bar's count are redrawn on the main thread.
        DownloadingListAdapter adapter = (DownloadingListAdapter) this.target;
        common.AppContextHolder.post(() -> {
            adapter.notifyDataSetChanged();
            adapter.changeListener.onSelectionChanged();
        });
    }
}
