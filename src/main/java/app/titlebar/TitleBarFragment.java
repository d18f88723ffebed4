/*
 * A base fragment for screens with a title bar. Once the view is created, it looks up the title
 * bar and, if the layout has one, restyles it and then passes it to onTitleBarReady so subclasses
 * can extend the setup. Layouts without the title bar id skip the styling and never reach that
 * hook. The tab methods are empty defaults for subclasses to override.
 */
package app.titlebar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.ui.view.TitleBar;

import app.mvp.PresenterLifecycle;

import obtarex.PresenterFragmentV2;

import style.AdSettings;

import app.util.DensityUtils;

public abstract class TitleBarFragment<P extends PresenterLifecycle> extends PresenterFragmentV2<P> {

    public TitleBar titleBar;
    /**
     * Whether this main-screen tab is the one shown.
     */
    public boolean active;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before the null check, so titleBar stays null for layouts that lack the bar.
        TitleBar bar = (TitleBar) view.findViewById(R.id.title_bar);
        this.titleBar = bar;
        if (bar != null) {
            // The title text and the right-button container are both found inside the bar's mode
            // view.
            RelativeLayout modeView = (RelativeLayout) bar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.mode_view);
            TextView titleView = (TextView) modeView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.th_tv_title);
            titleView.setTypeface(AdSettings.Fonts.typeface);
            View rightButtonContainer = (LinearLayout) modeView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.ll_right_button_container);
            // The title wraps its width and fills the height (-2 is WRAP_CONTENT, -1 is
            // MATCH_PARENT), starting 6dp in.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -1);
            titleParams.setMarginStart(DensityUtils.dpToPx(6.0F));
            titleView.setLayoutParams(titleParams);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-2, -1);
            containerParams.setMarginEnd(DensityUtils.dpToPx(6.0F));
            // Rule 21 is ALIGN_PARENT_END, which pins the right-button container to the end edge
            // with a 6dp margin.
            containerParams.addRule(21);
            rightButtonContainer.setLayoutParams(containerParams);
            this.titleBar.setTitleBackgroundColor(this.requireContext().getColor(pdownloader.social.media.saver.video.downloader.R.color.transparent));
            // the configure object works on the title bar it was obtained from
            this.titleBar.getConfigure();
            TitleBar configuredBar = this.titleBar;
            // Elevation is set to zero and refresh is called after the change, both before the
            // subclass hook runs.
            configuredBar.titleElevation = 0.0F;
            configuredBar.refresh();
            this.titleBar = configuredBar;
            this.onTitleBarReady(configuredBar);
        }
    }

    /**
     * Called only when a title bar was found, and after the default styling, so overrides can
     * adjust the bar further.
     */
    public void onTitleBarReady(TitleBar titleBar) {
    }

    /** The main screen's tab bar selected this fragment's tab (TabActivityDelegate). */
    public void onTabSelected() {
    }

    /** This fragment's tab became the one shown (TabActivityDelegate). */
    public void activateTab() {
    }

    /** Another tab took this fragment's place (TabActivityDelegate). */
    public void deactivateTab() {
    }
}
