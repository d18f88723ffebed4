/*
 * Guide screen for casting through a browser on the local Wi-Fi. onCreate reads the item index and
 * cast type from the intent and builds the title bar and a clickable solutions link. The bound
 * presenter drives it through the CastGuideView methods. The off, VPN and connecting states hide
 * the address, stop the page manager and tear down native casting through a shared helper.
 * showWifiConnected reuses or starts a WebPageService, shows its http address and, if a browser
 * client is already connected, opens the video or image casting screen with the cached cursor and
 * finishes.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.w_2;

import analytics.AnalyticsLogger;
import analytics.MediaTypeMapper;

import app.cursor.DataCursor;
import app.cursor.EmptyCursor;
import app.tracking.EventTracker;
import app.ui.listeners.CastGuideClickListener;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.MultiClickListener;
import app.util.AndroidUtil;
import util.ObjectCache;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.presenter.CastGuidePresenter;

import common.ExecutorHolder;
import common.Logger2;

import logging.LogUtil;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import zenvitia.controller.ZenviTiaController;

import app.cast.CastSession2;

import castutil.CastTextUtil;
import castutil.ClickableLinkSpan;
import castutil.NetworkAddressUtil;
import castutil.ReleaseCastTask;
import castutil.ServiceLocator;

import castview.CastGuideView;

import download.ActionRunnable;
import download.WebServiceListener;

import webcast.MediaControl;
import webcast.WebPageManager;
import webcast.WebPageService;
import webcast.WebPageSettings;

import httpserver.ServerInfo;

@PresenterBinding(CastGuidePresenter.class)
public class CastGuideActivity extends BaseCastActivity implements CastGuideView {

    public static final Logger2 LOG = new Logger2("CastGuideActivity");
    public TextView wifiStatusText;
    public ImageView wifiStatusIcon;
    public LottieAnimationView connectingAnimation;
    public View divider;
    public View addressContainer;
    public View addressView;
    public TextView addressText;
    /**
     * Position within the cached cursor, taken from extra_index (default 0) and passed on
     * unchanged to the casting screen.
     */
    public int index;
    /**
     * One of the values returned by w_2.b(3). The value 3 selects the image path and the "image"
     * analytics source; every other value takes the video path.
     */
    public int castType;
    /**
     * Main-looper handler; onDestroy drops all of its pending callbacks and messages.
     */
    public Handler handler;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_guide);
        handler = new Handler(Looper.getMainLooper());

        Intent intent = getIntent();
        index = intent.getIntExtra("extra_index", 0);
        // The extra holds a mapped index rather than the media type itself, so the loop below
        // turns it back into a type.
        int targetCastType = intent.getIntExtra("extra_cast_type", 1);
        // 未找到匹配的类型时默认为 1
        castType = 1;
        // Keeps the first candidate whose MediaTypeMapper index equals the extra. If no candidate
        // matches, castType keeps the 1 set above, whatever the extra was.
        for (int mediaType : w_2.b(3)) {
            if (MediaTypeMapper.mediaTypeIndex(mediaType) == targetCastType) {
                castType = mediaType;
                break;
            }
        }

        TitleBar titleBar = findViewById(R.id.v_title_bar);
        int textColor = getColor(R.color.th_video_player_text_common_color_first);
        int bgColor = getColor(R.color.th_video_player_bg_color);
        TitleBar.Configure configure = titleBar.getConfigure();
        // These colours are assigned directly on the title bar before apply() so that the single
        // apply call picks them up together with the Configure settings.
        titleBar.backgroundColor = bgColor;
        titleBar.titleTextColor = textColor;
        titleBar.iconColor = textColor;
        configure.setTitleTypeface(Typeface.DEFAULT_BOLD);
        configure.setTitle(R.string.title_web_browser_cast);
        configure.setLeftImageButton(R.drawable.th_ic_vector_arrow_back, new DismissClickListener(this, 0));
        configure.apply();
        wifiStatusText = findViewById(R.id.tv_wifi_status);
        addressText = findViewById(R.id.tv_address);
        wifiStatusIcon = findViewById(R.id.iv_wifi_status);
        connectingAnimation = findViewById(R.id.lav_wifi_connecting);
        divider = findViewById(R.id.view_divider);
        addressContainer = findViewById(R.id.cl_address_container);
        addressView = findViewById(R.id.rl_address);
        TextView desc1 = findViewById(R.id.tv_desc_1);
        TextView solutions = findViewById(R.id.tv_solutions);

        CastTextUtil.bindText(desc1, getString(R.string.desc_cast_guide_1));
        String content = getString(R.string.title_cast_solutions);
        int secondTextColor = getColor(R.color.th_video_player_text_common_color_second);
        CastGuideClickListener listener = new CastGuideClickListener(this);
        final SpannableString spannableString = new SpannableString(content);
        final ClickableLinkSpan linkSpan = new ClickableLinkSpan(listener, spannableString, secondTextColor);
        // Setting end to length minus one leaves the last character unlinked; for a 10-character
        // string, characters 0 to 8 are clickable and character 9 is not.
        int end = content.length() - 1;
        int flags = Spannable.SPAN_INCLUSIVE_INCLUSIVE;
        spannableString.setSpan(linkSpan, 0, end, flags);
        // ClickableSpan clicks only fire when the TextView has a LinkMovementMethod.
        solutions.setMovementMethod(LinkMovementMethod.getInstance());
        solutions.setText(spannableString);
        // A transparent highlight hides the colour block that LinkMovementMethod would otherwise
        // draw over the link while it is pressed.
        solutions.setHighlightColor(getColor(R.color.transparent));

        addressView.setOnClickListener(new MultiClickListener(this, 0));

        // Sets autoStart to false on the shared WebPageSettings, so this screen itself decides
        // when to start the page service in showWifiConnected.
        WebPageSettings.get(this).autoStart = false;

    }

    // 服务地址就绪后记录日志并显示地址
    final class ServiceAddressCallback implements WebServiceListener {
        @Override
        public final void onAddressReady(final String address) {
            // This touches addressText, so it must run on the main thread; showWifiConnected calls
            // it directly on both of its synchronous paths.
            LogUtil.logMessage("showWifiConnected: service started at ", address, CastGuideActivity.LOG);
            // 设置服务地址
            addressText.setText(address);
        }
    }

    @Override
    public final void showWifiOff() {
        // Error state: hides the animation and the address block, shows the error icon with red
        // text, stops the page manager and then tears down native casting.
        connectingAnimation.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        addressContainer.setVisibility(View.GONE);
        wifiStatusIcon.setVisibility(View.VISIBLE);
        wifiStatusText.setTextColor(getResources().getColor(R.color.download_fail_red, null));
        wifiStatusText.setText(R.string.wifi_is_off);
        wifiStatusIcon.setImageResource(R.drawable.ic_vector_wifi_error);
        WebPageManager.Holder.INSTANCE.stop();
        loadInterstitialAd();
    }

    @Override
    public final void showWifiConnected() {
        connectingAnimation.setVisibility(View.GONE);
        wifiStatusIcon.setVisibility(View.VISIBLE);
        wifiStatusText.setText(R.string.wifi_connected);
        wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_connecting, null));
        wifiStatusIcon.setImageResource(R.drawable.ic_vector_wifi_on);
        ServiceAddressCallback callback = new ServiceAddressCallback();
        // Labelled block: every break startService jumps to the address-container reveal below,
        // skipping the remaining start steps. It is used after reusing a server, after a failed
        // start and when the address is resolved asynchronously.
        startService:
        {
            // 检查是否已经启动了服务器
            if (ServiceLocator.isServerRunning()) {
                // Reuse path: a server is already running, so no second one is started.
                MediaControl.logger.info("WebPage service is already running");

                // Get server info from state
                ServerInfo serverInfo = ServiceLocator.getState().server;

                // A running flag with no server in state falls through to starting a fresh service
                // below.
                if (serverInfo != null) {
                    // This guide, not the one that started the server, hears the page connect.
                    ServiceLocator.getState().server.listener = this;
                    int port = serverInfo.getListeningPort();

                    // Get IP address
                    String ipAddress = NetworkAddressUtil.getLocalIp(this);

                    String serviceAddress = "http://" + ipAddress + ":" + port;
                    callback.onAddressReady(serviceAddress);
                    break startService;
                }
            }

            // The activity is the service's listener, so page events are delivered to this screen.
            WebPageService service = new WebPageService(this);
            service.listener = this;

            // 直接启动服务器，不检查网络连接类型
            try {
                // If start() throws, the exception message is shown in a toast and the service is
                // never registered with ServiceLocator, so later lookups still see the previous
                // state.
                service.start();
                MediaControl.logger.info("WebPage service started successfully on port: " + service.getListeningPort());
            } catch (Exception e) {
                MediaControl.logger.error("Failed to start WebPage service", e);
                LOG.error("showWifiConnected: service start failed", e);
                // 显示错误提示给用户
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                break startService;
            }
            // 更新状态
            ServiceLocator.setWebPageService(service);
            // 获取服务地址
            String ipAddress = NetworkAddressUtil.getLocalIp(this);
            // With no local IP yet, the address is resolved later on the executor.
            // ActionRunnable (type 2) gets the callback so it can fill in the address itself.
            if (TextUtils.isEmpty(ipAddress)) {
                // Type 2 tells ActionRunnable which action to run; it receives the callback so the
                // address can be delivered once it is found.
                ExecutorHolder.EXECUTOR.execute(new ActionRunnable(this, service, callback, 2));
                break startService;
            }
            String serviceAddress = "http://" + ipAddress + ":" + service.getListeningPort();
            MediaControl.logger.info("WebPage service started successfully at: " + serviceAddress);
            // 调用回调
            callback.onAddressReady(serviceAddress);
        }
        // Reached on every path, including a failed start, where the address text keeps whatever
        // it last showed.
        addressContainer.setVisibility(View.VISIBLE);

        // Reads the server from shared state again, so this counts clients of either the reused
        // server or the one just registered. The count stays 0 unless the server is running.
        WebPageService service1 = ServiceLocator.getState().server;
        int clientCount = 0;
        if (service1 != null && ServiceLocator.isServerRunning()) {
            // Get client count from service
            clientCount = service1.clients.size();
        }
        // A connected browser client means casting can go straight to the web player. Native DLNA
        // playback and any cast session are stopped first so only one output is active.
        if (clientCount > 0) {
            ZenviTiaController controller = ZenviTiaController.getInstance();
            controller.stopDlna();
            controller.stopPlay(this, null);
            CastSession2 castDevice = controller.castDevice;
            if (castDevice != null) {
                castDevice.release();
            }
            ObjectCache objectCache = ObjectCache.getInstance();
            // The cursor is stored in ObjectCache under "cast_guide_adapter" and is assumed to be
            // a DataCursor; this lookup does not remove it from the cache.
            DataCursor cursor = (DataCursor) objectCache.getCache("cast_guide_adapter");
            // The success event is logged before the cursor is checked, so it is recorded even
            // when the handoff below cannot happen.
            AnalyticsLogger.logEvent("source", castType == 3 ? "image" : "video", EventTracker
                    .getInstance(), "browser_cast_success");
            // An open, non-empty cursor goes to the image screen when castType is 3 and to the
            // video screen otherwise. An EmptyCursor always goes to the image screen. A null or
            // closed cursor only logs an error.
            if (cursor != null && !cursor.isClosed()) {
                if (!(cursor instanceof EmptyCursor)) {
                    if (castType != 3) {
                        CastWebVideoActivity.startCastingVideo(this, cursor, index, castType);
                    } else {
                        CastImageActivity.startCastingImageActivity(this, cursor, index);
                    }
                } else {
                    CastImageActivity.startCastingImageActivity(this, cursor, index);
                }
            } else {
                LOG.error("showWifiConnected: adapter unavailable", null);
            }
            // Finishes in every branch once a client is connected, even when no casting screen was
            // opened.
            finish();
        } else {
            // With no connected client, the shared page manager is stopped.
            WebPageManager.Holder.INSTANCE.stop();
        }
    }

    @Override
    public final void showVpnWarning() {
        // Same teardown as showWifiOff; only the message asking to turn off the VPN differs.
        connectingAnimation.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        addressContainer.setVisibility(View.GONE);
        wifiStatusIcon.setVisibility(View.VISIBLE);
        wifiStatusText.setTextColor(getResources().getColor(R.color.download_fail_red, null));
        wifiStatusText.setText(R.string.turn_off_vpn);
        wifiStatusIcon.setImageResource(R.drawable.ic_vector_wifi_error);
        WebPageManager.Holder.INSTANCE.stop();
        loadInterstitialAd();
    }

    @Override
    public final void showConnecting() {
        // Hides the status icon and the address block and shows the connecting animation. Casting
        // is still stopped and released, as in the error states.
        divider.setVisibility(View.GONE);
        addressContainer.setVisibility(View.GONE);
        connectingAnimation.setVisibility(View.VISIBLE);
        wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_connecting, null));
        wifiStatusText.setText(R.string.connecting);
        wifiStatusIcon.setVisibility(View.GONE);
        WebPageManager.Holder.INSTANCE.stop();
        loadInterstitialAd();
    }

    /**
     * Despite its name, this does no ad loading: it queues ReleaseCastTask on the shared executor,
     * then synchronously stops DLNA and playback and releases the controller's cast device if one
     * exists. showWifiConnected repeats the synchronous part inline.
     */
    public final void loadInterstitialAd() {
        ExecutorHolder.EXECUTOR.execute(new ReleaseCastTask());
        ZenviTiaController controller = ZenviTiaController.getInstance();
        controller.stopDlna();
        controller.stopPlay(this, null);
        CastSession2 castDevice = controller.castDevice;
        if (castDevice != null) {
            castDevice.release();
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate and reapplies the navigation bar style with the light-background
        // flag forced to true, replacing the luminance-based choice made in
        // BaseCastActivity.onCreate.
        super.onPostCreate(savedInstanceState);
        int desiredNavColor = getColor(R.color.th_video_player_bg_color);
        boolean isLightBg = true;
        // 设置导航栏颜色和图标颜色
        AndroidUtil.applyNavigationBarStyle(getWindow(), desiredNavColor, isLightBg);
    }

    @Override
    public final void finishView() {
        finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onDestroy() {
        // Clears the main-thread queue before the base teardown so no posted work runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final int getTitleBarMode() {
        // Same title-bar mode as BaseCastActivity, repeated here as a final override.
        return 13;
    }

    @Override
    public final View getContentView() {
        return findViewById(R.id.root_view);
    }
}
