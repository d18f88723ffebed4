/*
 * Acts as one callback object for several unrelated interfaces, holding a single untyped delegate.
 * Each method casts that delegate to the type it needs: a subtitle sheet view, an ad response, a
 * bottom menu dialog fragment or a performance trace. An adapter must therefore be registered only
 * for the callback that matches what it was built with, or the cast throws ClassCastException.
 */
package rewardedads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.perf.metrics.Trace;
import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.welvelix.thvideoplayer.model.SubtitleStyle;
import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleColorScrollView;
import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;

import app.dialog.BottomMenuDialogFragment;
import app.download4.ActionItemBinder;
import app.player.ui2.SubtitleSheetView;
import ui.subtitle.SubtitleSheetViewManager;
import subtitle2.SettingsCallback;
import subtitle2.SubtitleController;
import clicks.RemoveAdsClickListener;

import io.bidmachine.AdResponse;
import io.bidmachine.AdResponseAdProcessCallback;

import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public final class UiCallbackAdapter implements SettingsCallback, ActionItemBinder.ClickListener,
        a00.q_2.a_2, t40.b_2, AppLovinSdk.SdkInitializationListener {

    /**
     * Set once in a constructor; its type is checked only when a callback casts it.
     */
    public final Object delegate;


    /**
     * The event argument is not kept; only the list becomes the delegate.
     */
    public UiCallbackAdapter(f00.b_2.a_2 event, List list) {
        this.delegate = list;
    }

    public UiCallbackAdapter(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds and shows a subtitle style sheet for the SubtitleSheetView delegate, starting from
     * the loaded style or a default one.
     */
    @Override
    public void onSettingsLoaded(SubtitleSettingsInfo subtitleSettingsInfo) {

        SubtitleSheetView subtitleSheetView = ((SubtitleSheetView) this.delegate);
        // A null settings object and a null style both fall back to a new default SubtitleStyle.
        SubtitleStyle style = subtitleSettingsInfo != null ? subtitleSettingsInfo.style : null;
        if (style == null) {
            style = new SubtitleStyle();
        }
        Context context = subtitleSheetView.getContext();
        SubtitleStyleSheetView subtitleStyleSheetView = new SubtitleStyleSheetView(context);
        // Text size 16 and white as the selected color are set before the saved style is applied
        // at the end.
        subtitleStyleSheetView.textSize = 16.0F;
        subtitleStyleSheetView.selectedColor = Color.WHITE;
        // Inflating with the sheet view as root attaches the layout to it, so every findViewById
        // below searches that layout.
        subtitleStyleSheetView.slideView = LayoutInflater.from(context).inflate(R.layout.th_view_subtitle_style_sheet, subtitleStyleSheetView);
        subtitleStyleSheetView.panelView = subtitleStyleSheetView.slideView.findViewById(R.id.ll_style_content);
        subtitleStyleSheetView.slideView.findViewById(R.id.style_mask).setOnClickListener(new RemoveAdsClickListener(subtitleStyleSheetView, 2));
        subtitleStyleSheetView.closeView = subtitleStyleSheetView.slideView.findViewById(R.id.drag_handle);
        BottomSheetTitleBar bottomSheetTitleBar = (BottomSheetTitleBar) subtitleStyleSheetView.slideView.findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        // The title bar is looked up with an id from another package's R class, so its title and
        // back handler are set only when it is found.
        if (bottomSheetTitleBar != null) {
            bottomSheetTitleBar.setTitle(R.string.subtitle_style);
            bottomSheetTitleBar.setOnBackClickListener(new com.vungle.ads.internal.ui.view.j_2(subtitleStyleSheetView));
        }
        subtitleStyleSheetView.sizeSeekBar = (SeekBar) subtitleStyleSheetView.slideView.findViewById(R.id.seekbar_font_size);
        subtitleStyleSheetView.sizeValueText = (TextView) subtitleStyleSheetView.slideView.findViewById(R.id.tv_font_size);
        subtitleStyleSheetView.colorScrollView = (SubtitleColorScrollView) subtitleStyleSheetView.slideView.findViewById(R.id.color_scroll_view);
        subtitleStyleSheetView.colorContainer = (LinearLayout) subtitleStyleSheetView.slideView.findViewById(R.id.ll_color_container);
        subtitleStyleSheetView.doneButton = (TextView) subtitleStyleSheetView.slideView.findViewById(R.id.btn_confirm);
        subtitleStyleSheetView.context = context;
        // The style listener and label are wired only when a controller exists and the subtitle
        // path is non-empty; otherwise style changes reach no controller.
        if (subtitleSheetView.controller != null) {
            String str = subtitleSheetView.subtitlePath;
            if (str != null && !str.isEmpty()) {
                SubtitleController subtitleController = subtitleSheetView.controller;
                String str2 = subtitleSheetView.subtitlePath;
                subtitleStyleSheetView.styleListener = subtitleController;
                subtitleStyleSheetView.label = str2;
            }
        }
        // Applied after every view is bound, so the style can be shown in those views.
        subtitleStyleSheetView.setInitialStyle(style);
        SubtitleSheetViewManager.getInstance(subtitleSheetView.getContext()).showSheet(subtitleStyleSheetView);

    }


    @Override
    public Object get() {
        // Casts the delegate to AdResponse and returns whatever AdResponseAdProcessCallback.a
        // gives for it.
        return AdResponseAdProcessCallback.a((AdResponse) this.delegate);

    }

    @Override
    public void invoke(Object listener) {
        ((f00.b_2) listener).getClass();
    }

    @Override
    public void onClick() {
        String str = ((BottomMenuDialogFragment) this.delegate).contentUrl;
        Context context = ((BottomMenuDialogFragment) this.delegate).getContext();
        // Copying needs an attached context and a non-empty URL; the dialog is dismissed in every
        // case.
        if (context != null && !TextUtils.isEmpty(str)) {
            // The literal service name is the value of Context.CLIPBOARD_SERVICE.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            if (!TextUtils.isEmpty(str)) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("link", str));
                Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show();
            }
        }
        ((BottomMenuDialogFragment) this.delegate).dismissAllowingStateLoss();

    }

    /**
     * Stops the trace held as the delegate, so the trace ends when the AppLovin SDK reports it is
     * initialized.
     */
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        ((Trace) this.delegate).stop();
    }
}
