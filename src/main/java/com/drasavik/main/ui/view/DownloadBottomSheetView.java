/*
 * Hosts a main WebView and a second WebView in a bottom sheet, and turns what a JsInjector reports
 * from their pages into image and video downloads. init must run after createContentView, because
 * it attaches the injector to both WebView fields, fetches the image and video controllers,
 * registers for EventBus events and configures both views. Finished page loads pass through
 * onUrlLoaded, which debounces per url, stores the referrer (the main url without its fragment)
 * and resumes image downloads for it. Injector results come back through webViewListener, which
 * queues images and videos under that referrer and forwards events to callback.
 */
package com.drasavik.main.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.adview.x_2;
import com.applovin.impl.dd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.l_2;

import app.ui.BottomSheetDismissListener;
import app.ui.tasks.MultiActionRunnable;

import common.AppContextHolder;
import common.Logger2;

import app.download2.ImagePreDownloadController;
import app.download2.VideoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.downloadtask.DownloadInfo;
import app.downloadtask.DownloadTaskInfo;
import app.downloadtask.TaskProgress;

import app.analytics.DownloadTask;

import org.json.JSONException;
import org.json.JSONObject;

import pdownloader.social.media.saver.video.downloader.R;

import viewkit.BaseWebViewClient;
import app.ui.titlebar.BottomSheetView;

import jsparse.JsCallback;
import video.parse.JsInjector;

import mediainfo.ImageListResult;
import app.detect.MediaInfo;
import video.VideoInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.LogUtil;


import app.config.AdSettings;

import app.model.ImageSize;

public class DownloadBottomSheetView extends BottomSheetView {
    public static final Logger2 LOG = Logger2.create(DownloadBottomSheetView.class);
    
    public WebView webView;
    public WebView secondWebView;
    public EditText urlEditText;
    public JsInjector webViewController;
    public ImagePreDownloadController imagePreDownloadController;
    /**
     * Starts false, so dispatchTouchEvent drops every touch until setCanTouch(true) is called.
     */
    public boolean touchEnabled;
    /**
     * Set by detectUrl before loading, and passed back in the onNewUrl and onDetectComplete
     * callbacks.
     */
    public int pageId;
    
    // Debounce map: last load time per url, prevents duplicate onUrlLoaded calls
    public final HashMap<String, Long> urlLoadTimes = new HashMap<>();
    
    // Referrer url of the last loaded page; cleared when a new page starts
    public String pendingReferrerUrl;
    
    public VideoManager videoDownloadController;
    /**
     * May stay null; most calls on it below are null-checked first.
     */
    public DownloadBottomSheetCallback callback;
    /**
     * Handed to the JsInjector in init; its methods are how detection results, errors and page
     * events come back to this view.
     */
    public final JsCallback webViewListener = new JsCallback() {
        @Override
        public void onNewUrl(String url) {
            if (callback != null) {
                callback.onNewUrl(pageId, url);
            }
        }

        @Override
        public boolean isSecondWebView(WebView webView) {
            // Compares by identity, so only the exact secondWebView instance counts.
            return webView != null && webView == secondWebView;
        }

        @Override
        public void loadInSecondWebView(String url, HashMap headers) {
            if (secondWebView == null) {
                return;
            }

            // Non-null headers go with the request through the two-argument loadUrl; otherwise the
            // url gets a plain load.
            if (headers != null) {
                secondWebView.loadUrl(url, headers);
                return;
            }

            secondWebView.loadUrl(url);
        }

        @Override
        public void onError(String errorJson) {
            LogUtil.logConcat("errorJson: ", errorJson, LOG);
            // Without a main WebView or a callback, the error is only logged.
            if (webView == null || callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(errorJson);
                jsonObject.optString("web_url");
                // optLong and optString fall back to defaults for missing keys, so a partial JSON
                // object still reaches the callback.
                long errorCode = jsonObject.optLong("error_code");
                String errorMsg = jsonObject.optString("error_message");
                callback.onDetectError(errorCode, errorMsg);
            } catch (JSONException e) {
                LOG.error("parse json error: " + e, null);
                e.printStackTrace();
            }
        }

        @Override
        public void onDetectComplete() {
            if (callback != null) {
                callback.onDetectComplete(pageId);
            }
        }

        @Override
        public void onDeleteMediaFinished() {
            LOG.info("js delete media finish");
        }

        @Override
        public void onImageUrlFetched(ImageListResult result) {
            LOG.info("onImageUrlFetched: ImageList size = " + result.imageUrls.size());
            if (imagePreDownloadController == null) {
                LOG.info("mImagePreDownloadController is null");
                return;
            }

            // Stays true unless at least one preDownloadImage call returns true, so an empty list
            // and a list of three rejected urls both end in a single onNoNewImage.
            boolean hasError = true;
            for (String src : result.imageUrls) {
                // Use detected title if available, otherwise use webView title
                String title = result.title;
                if (TextUtils.isEmpty(title)) {
                    title = webView.getTitle();
                }
                // This is pendingReferrerUrl if onUrlLoaded has set it; otherwise it is the live
                // main url without its fragment.
                String referrerUrl = getReferrerUrl();
                LOG.info("Start to downloadImage. Url: " + src + ", referer url: " + referrerUrl
                        + ", title: " + title);

                if (imagePreDownloadController.preDownloadImage(src, referrerUrl, title)) {
                    hasError = false;
                }
            }

            if (hasError && callback != null) {
                callback.onNoNewImage();
            }
        }

        @Override
        public void onVideoUrlFetched(VideoInfo result) {
            LOG.info("onVideoUrlFetched: videoList size = " + result.videoUrls.size());
            // One timestamp serves the whole batch, so entries without a groupTime share the same
            // createTime.
            long currentTimestamp = System.currentTimeMillis();
            HashMap<String, VideoInfo.AudioUrlEntry> audioMap = result.audioUrls;
            for (VideoInfo.VideoUrlEntry item : result.videoUrls) {
                String src = item.url;
                // Entries with a null url are skipped, and every entry is skipped if init has not
                // set the controller, yet the callback below still fires.
                if (src == null || videoDownloadController == null) {
                    continue;
                }

                DownloadInfo downloadInfo = new DownloadInfo();

                // A groupTime of 0 is treated as unset.
                if (result.groupTime != 0) {
                    downloadInfo.createTime = result.groupTime;
                } else {
                    downloadInfo.createTime = currentTimestamp;
                }

                downloadInfo.url = src;
                downloadInfo.mimeType = item.mimeType;
                downloadInfo.quality = item.quality;
                downloadInfo.size = item.fileSize;
                downloadInfo.groupKey = result.pageUrl;
                downloadInfo.groupId = result.groupId;
                downloadInfo.host = result.host;
                downloadInfo.title = result.title;
                downloadInfo.thumbnailUrl = result.thumbnailUrl;

                downloadInfo.sourceType = result.sourceType;
                downloadInfo.sourceName = result.sourceName;
                downloadInfo.sourceId = result.sourceId;
                downloadInfo.duration = item.duration;
                downloadInfo.extraData = result.extraData;

                // Pairs the video with a separate audio track when its audioId names an entry in
                // audioUrls whose url is non-empty; otherwise audioUrl keeps its default.
                String entryKey = item.audioId;
                if (!TextUtils.isEmpty(entryKey) && audioMap.containsKey(entryKey)) {
                    VideoInfo.AudioUrlEntry audioEntry = audioMap.get(entryKey);
                    if (audioEntry != null && !TextUtils.isEmpty(audioEntry.url)) {
                        downloadInfo.audioUrl = audioEntry.url;
                    }
                }
                VideoManager controller = videoDownloadController;
                // Each entry becomes its own DownloadTask, handed to the controller's executor.
                controller.executor.execute(new DownloadTask(2, controller, downloadInfo));
                LOG.info("onVideoUrlFetched: add success");
            }
            if (callback == null) {
                return;
            }

            // Fires once per batch, whether or not any entry was queued.
            callback.onVideoUrlFetched();
        }

        @Override
        public void onPageEvent(MediaInfo result) {
            if (callback != null) {
                callback.onPageEvent(result);
            }
        }

        @Override
        public void sendResponseToPage(String responseJson, String responseCallback) {
            // Pass the response and callback into JavaScript as quoted string literals
            String quotedResponse = JSONObject.quote(responseJson);
            String quotedCallback = JSONObject.quote(responseCallback);
            if (webView == null) {
                return;
            }

            // JSONObject.quote wraps each value in double quotes and escapes quotes, backslashes
            // and control characters, so each value reaches getResponseFromClient as a single
            // string literal. The script's result is ignored.
            webView.evaluateJavascript("getResponseFromClient(" + quotedResponse + "," + quotedCallback + ")", null);
        }
    };

    public DownloadBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View createContentView() {
        // Inflated without attaching to this view; the returned view goes back to the
        // BottomSheetView base.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_download_login_bottom_sheet, this, false);
        webView = contentView.findViewById(R.id.web_view);
        secondWebView = contentView.findViewById(R.id.web_view_2);
        urlEditText = contentView.findViewById(R.id.tv_url);
        ImageButton debugBtn = contentView.findViewById(R.id.js_btn);
        contentView.findViewById(R.id.btn_close).setOnClickListener(new BottomSheetDismissListener(this));
        debugBtn.setOnClickListener(new l_2(this, 1));
        return contentView;
    }

    public final void init(FragmentActivity activity) {
        // A null activity leaves the injector and controllers null; the listener methods that use
        // the controllers check for that.
        if (activity == null) {
            return;
        }

        webViewController = new JsInjector(webViewListener);
        webViewController.attach(webView, JsInjector.TYPE_MAIN);
        webViewController.attach(secondWebView, JsInjector.TYPE_SECONDARY);
        webViewController.start();
        webViewController.enabled = true;

        imagePreDownloadController = ImagePreDownloadController.getInstance(activity);
        videoDownloadController = VideoManager.getInstance();
        // The two @Subscribe methods receive events only from this point on.
        EventBus.getDefault().register(this);
        
        // Both views get the same settings and client, so pages in the second view also reach
        // onUrlLoaded.
        configureWebView(webView, activity);
        configureWebView(secondWebView, activity);
    }

    public final void configureWebView(WebView webView, Activity activity) {
        // Lets the activity show a context menu on a long press in this WebView.
        activity.registerForContextMenu(webView);

        WebSettings settings = webView.getSettings();

        // Allow mixed content
        settings.setMixedContentMode(0);

        // JavaScript and storage settings
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);

        // Viewport and display settings
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);

        // Enable third-party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Enable DOM storage (localStorage/sessionStorage)
        settings.setDomStorageEnabled(true);

        // Allow media playback without a user gesture
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Database and geolocation storage live in app-private directories that getDir creates on
        // demand.
        settings.setDatabasePath(activity.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(activity.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        String userAgent = settings.getUserAgentString();
        // Drops the '; wv' token that marks a WebView user agent and publishes the result in
        // AdSettings.userAgent. Because init configures both views, the value from the later call
        // is the one that remains.
        userAgent = userAgent.replace("; wv", "");
        settings.setUserAgentString(userAgent);
        AdSettings.userAgent = userAgent;
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebViewClient(new BaseWebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.logConcat("onLoadResource, url: ", url, LOG);
                // Every resource request is passed on to the injector.
                webViewController.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Block app deep links
                if (url != null && (url.startsWith("fb://") || url.startsWith("snssdk"))) {
                    // Returning true stops the WebView from handling these urls; nothing else is
                    // done with them.
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LOG.info("onReceivedSslError");
                // Any certificate error cancels that load instead of letting it proceed.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.logConcat("==> onPageStarted, url:", url, LOG);
                super.onPageStarted(view, url, favicon);
                // Only the main view's navigations update the url field.
                if (view == DownloadBottomSheetView.this.webView && url != null) {
                    urlEditText.setText(url);
                }
                if (webViewController != null) {
                    webViewController.onPageStarted(view, url);
                }
                
                // Cleared so that getReferrerUrl falls back to the live url until the new page
                // finishes and onUrlLoaded stores a fresh referrer.
                pendingReferrerUrl = null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LOG.info("onPageFinished, url: " + url + ", view.url: " + view.getUrl());
                onUrlLoaded(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LOG.error("onReceivedError, errorCode: " + errorCode + ", description: " + description + ", url: " + failingUrl, null);

                // Only a redirect loop reported with that description is forwarded, together with
                // the url the view is showing.
                if (errorCode == android.webkit.WebViewClient.ERROR_REDIRECT_LOOP
                        && description != null && description.contains("ERR_TOO_MANY_REDIRECTS")) {
                    if (getContext() != null) {
                        callback.onRedirectLoop(view.getUrl());
                    }
                }
            }
        });
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // When touch is enabled, the event is dispatched and then reported as consumed, whatever
        // the children return. When it is disabled, the children never see the event.
        if (touchEnabled) {
            super.dispatchTouchEvent(event);
            return touchEnabled;
        } else {
            return false;
        }
    }

    public final void onUrlLoaded(WebView view, String url) {
        LOG.info("onUrlLoaded url==>" + url);

        // Ignore repeated calls for the same url within 1 second
        Long lastLoadTime = urlLoadTimes.get(url);
        // elapsedRealtime is not affected by wall-clock changes. Example: a url accepted at 5000
        // ms and seen again at 5600 ms is ignored (600 < 1000), while a call at 6100 ms passes.
        if (lastLoadTime != null && (SystemClock.elapsedRealtime() - lastLoadTime) < 1000) {
            LogUtil.logConcat("Already trigger onUrlLoaded for url ", url, LOG);
            return;
        }

        // The stamp is set before the about:blank and referrer checks, so those urls are debounced
        // too.
        urlLoadTimes.put(url, SystemClock.elapsedRealtime());

        if ("about:blank".equals(url)) {
            return;
        }

        // The referrer always comes from the main WebView, even when view is the second one.
        String referrerUrl = getReferrerUrlFromWebView();
        pendingReferrerUrl = referrerUrl;
        // With no main url, the stored referrer is null and nothing further runs.
        if (referrerUrl == null) {
            return;
        }

        // Only the main WebView notifies the image controller
        if (imagePreDownloadController != null && view == webView) {
            imagePreDownloadController.resumeDownloads(referrerUrl);
        }
        // new Handler() binds to the calling thread's looper, so the task runs on that thread one
        // second later.
        new Handler().postDelayed(new MultiActionRunnable(1, this, view), 1000);
    }

    public final void detectUrl(int pageId, String url) {
        if (url == null) {
            return;
        }
        // Stored before loading so that later callbacks carry this page's id.
        this.pageId = pageId;

        LOG.info("startDetectUrl ==> EditText url == " + url);
        // Asking for the url already shown reloads that page instead.
        if (url.equals(webView.getUrl())) {
            webView.reload();
        } else {
            webView.loadUrl(url);
        }
    }

    public ImageSize getMediaResult() {
        // width carries the image count and height the video count for the current referrer; with
        // no referrer the new object is returned unchanged.
        ImageSize result = new ImageSize();
        String mReferrerUrl = getReferrerUrl();
        if (mReferrerUrl == null) {
            return result;
        }

        // Needs init to have run; a referrer with no progress entry counts as 0 images.
        TaskProgress progress = imagePreDownloadController.groupCounts.get(mReferrerUrl);
        int imageCount = 0;
        if (progress != null) {
            imageCount = progress.total;
        }

        LogUtil.logConcat("ImageCount = ", imageCount, LOG);

        if (imageCount > 0) {
            result.width = imageCount;
            ConcurrentHashMap<String, DownloadTaskInfo> map = imagePreDownloadController.entries.get(mReferrerUrl);
            for (Map.Entry<String, DownloadTaskInfo> entry : map.entrySet()) {
                DownloadTaskInfo value = entry.getValue();
                if (value != null) {
                    String imageThumbUrl = value.thumbnailUrl;
                    if (!TextUtils.isEmpty(imageThumbUrl)) {
                        LogUtil.logConcat("ImageThumbUrl = ", imageThumbUrl, LOG);
                        break;
                    }
                }
            }
        }

        // The video count is filled in even when the image count is 0.
        result.height = videoDownloadController.getVideoCount(mReferrerUrl);
        return result;
    }

    /**
     * Prefers the referrer stored by onUrlLoaded and falls back to the live main url.
     */
    public String getReferrerUrl() {
        if (pendingReferrerUrl != null) {
            return pendingReferrerUrl;
        }
        return getReferrerUrlFromWebView();
    }
    
    // Current url of the main WebView without its hash fragment
    private String getReferrerUrlFromWebView() {
        if (webView == null) {
            return null;
        }
        String url = webView.getUrl();
        if (url == null) {
            return null;
        }
        // Remove hash fragment from URL if present
        int hashIndex = url.indexOf("#");
        if (hashIndex > 0) {
            url = url.substring(0, hashIndex);
        }
        return url;
    }

    @Subscribe
    public void onVideoUrlUpdatedEvent(final VideoManager.VideoAddedEvent event) {
        // The work is handed to AppContextHolder.post as a task built from this view and the
        // event, rather than run inside the subscriber.
        AppContextHolder.post(new dd(4, this, event));
    }

    @Subscribe
    public void onValidFileDownloadedEvent(final ImagePreDownloadController.PairKey event) {
        // Handled like the video event: a task built from this view and the event goes to
        // AppContextHolder.post.
        AppContextHolder.post(new x_2(3, this, event));
    }

    public void setCanTouch(boolean canTouch) {
        this.touchEnabled = canTouch;
    }

    /** Whether the sheet is open at full height (the login reminder waits while it is). */
    public boolean expanded;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Implemented by the owner of the sheet and stored in callback.
     */
    public interface DownloadBottomSheetCallback {
        void onVideoUrlFetched();

        void onPageEvent(MediaInfo result);

        void onDetectError(long errorCode, String errorDescription);

        void onRedirectLoop(String url);

        void onNewUrl(int pageId, String newUrl);

        void onDetectComplete(int pageId);

        void onNoNewImage();

        void onDismiss();
    }
}
