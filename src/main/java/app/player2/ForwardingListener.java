/*
 * Implements several callback interfaces around one stored target. Each method casts that target
 * to the type it needs, so an instance works only through the interface matching what was passed
 * in; any other method throws ClassCastException. handle registers a rollouts subscriber with a
 * registry. onClick reports a browser tab's web view to the parent fragment. get builds a player
 * log message. onActivityResult opens a URL returned by another activity. onSuccess dispatches an
 * event only while messaging auto-init is on.
 */
package app.player2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import app.browser.WebBrowserFragment2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.BookmarkSeekBar;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.view.VDWebView;

import component.Deferred;

import component.Provider;

import events.ResumedEvent;

import io.bidmachine.nativead.view.VideoPlayerActivity;

import common.Logger2;

import result.ActivityResultCallback;

import rollouts.RolloutsRegistry;

import subscriber.RolloutsSubscriber;

import java.util.function.Supplier;

import text.NumberPadder;

/**
 * Callback shared by several call sites; each method casts {@link #target} to the type it expects.
 */
public final class ForwardingListener implements Supplier, BookmarkSeekBar.Listener, ActivityResultCallback, Deferred.Handler, OnSuccessListener, TitleBar.ButtonClickListener {
    public final Object target;

    public ForwardingListener(Object target) {
        this.target = target;
    }

    @Override
    public void handle(Provider token) {
        RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
        // The provider yields the registry only when handle runs, and the subscriber is registered
        // again on every call.
        RolloutsRegistry provider = (RolloutsRegistry) token.get();
        provider.register(subscriber);
        // Level 3 is Android's DEBUG, so the message is printed only when debug logging is enabled
        // for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public void onClick(View view) {
        WebBrowserFragment2 browser2 = (WebBrowserFragment2) this.target;
        Logger2 log = WebBrowserFragment2.LOG;
        Fragment parent = browser2.getParentFragment();
        // Nothing happens unless the parent fragment implements WebBrowserCallback.
        if (parent instanceof WebBrowserFragment2.WebBrowserCallback) {
            // No web view is passed while the home tab is shown.
            VDWebView webView = browser2.getChildFragmentManager().findFragmentByTag("WebBrowserHomeTabFragment") != null ? null : browser2.webView;
            WebBrowserFragment2.WebBrowserCallback callback = (WebBrowserFragment2.WebBrowserCallback) parent;
            callback.onTabWebViewReady(browser2.tabId, webView);
        }
    }

    @Override
    public Object get() {
        VideoPlayerActivity activity = (VideoPlayerActivity) this.target;
        return NumberPadder.withPrefix(activity.b, "VideoPlayerActivity started, position: ");
    }

    @Override
    public void onActivityResult(Object obj) {
        MainActivity activity = (MainActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        Logger2 log = MainActivity.LOG;
        // Only a RESULT_OK (-1) result that carries an Intent continues; a cancelled result or one
        // without data is dropped silently.
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        String url = result.getData().getStringExtra("url");
        // TextUtils.isEmpty rejects both a missing extra and an empty string, so only a non-empty
        // URL reaches the browser.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        activity.openBrowserWithUrl(url);
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        ResumedEvent stub = (ResumedEvent) obj;
        // When auto-init is disabled, the success result is ignored and nothing is dispatched.
        if (messaging.isAutoInitEnabled()) {
            stub.dispatch();
        }
    }
}
