/*
 * A JavaScript-enabled WebView that, when its context is a ThinkActivity, installs a ChromeClient
 * and a Client. Each page prompt becomes an AlertDialog whose buttons answer the result or
 * callback through the listener classes. Camera requests go through the activity's permission
 * launcher after the user allows them, and HTTP auth is answered from a user-name and password
 * form.
 */
package com.welvelix.common.ui.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.activity.ThinkActivity;

import java.util.Arrays;

import app.ui.titlebar.GeoDenyListener;
import app.ui.titlebar.GeoPermissionDenyListener;
import app.ui.titlebar.GeoPermissionListener;
import app.ui.titlebar.HttpAuthCancelListener;
import app.ui.titlebar.HttpAuthProceedListener;
import app.ui.titlebar.JsAlertConfirmListener;
import app.ui.titlebar.JsCancelListener;
import app.ui.titlebar.JsConfirmListener;
import app.ui.titlebar.JsDialogConfirmListener;
import app.ui.titlebar.JsPromptCancelListener;
import app.ui.titlebar.JsPromptConfirmListener;
import app.ui.titlebar.PermissionGrantConsumer;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The kit's web view. On a ThinkActivity it answers the page's JavaScript dialogs, location and
 * camera requests and HTTP sign-in with the user's choice in a dialog.
 */
public class ThWebView extends WebView {

    public ThWebView(Context context) {
        this(context, null);
    }

    public ThWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The check is on the exact context, so a view created with a wrapping context gets the
        // default WebView clients instead.
        if (context instanceof ThinkActivity) {
            setWebChromeClient(new ChromeClient((ThinkActivity) context));
            setWebViewClient(new Client((ThinkActivity) context));
        }
    }

    /** Page dialogs and permission requests, asked of the user. */
    public static class ChromeClient extends WebChromeClient {
        public final ThinkActivity activity;
        public PermissionRequest pendingPermissionRequest;
        public GeolocationPermissions.Callback pendingGeolocationCallback;

        public ChromeClient(ThinkActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(result))
                    .setOnCancelListener(d -> result.cancel()).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new JsConfirmListener(result))
                    .setNegativeButton(android.R.string.cancel, new JsCancelListener(result))
                    .setOnCancelListener(d -> result.cancel()).show();
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(R.string.th_web_leave_page, new JsDialogConfirmListener(result))
                    .setNegativeButton(android.R.string.cancel, new JsCancelListener(result))
                    .setOnCancelListener(d -> result.cancel()).show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            EditText input = new EditText(activity);
            input.setText(defaultValue);
            new AlertDialog.Builder(activity).setMessage(message).setView(input)
                    .setPositiveButton(android.R.string.ok, new JsPromptConfirmListener(result, input))
                    .setNegativeButton(android.R.string.cancel, new JsPromptCancelListener(result))
                    .setOnCancelListener(d -> result.cancel()).show();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.th_web_location_prompt, origin))
                    .setPositiveButton(R.string.th_allow, new GeoPermissionListener(this, activity, callback, activity, origin))
                    .setNegativeButton(R.string.th_deny, new GeoDenyListener(origin, callback))
                    .setCancelable(false).show();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Requests that do not include video capture, such as audio-only requests, are denied
            // at once without asking the user.
            if (!Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                request.deny();
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.th_web_camera_prompt, request.getOrigin().getHost()))
                    .setPositiveButton(R.string.th_allow, (d, w) -> {
                        // The request is kept on the client before the system permission dialog
                        // opens, so the consumer built from this client can reach it when the
                        // result arrives.
                        pendingPermissionRequest = request;
                        PermissionGrantConsumer consumer = new PermissionGrantConsumer(this);
                        // Replaces any earlier permission callback on the activity, so only the
                        // most recent camera request is routed to this client.
                        activity.permissionResultCallback = consumer::accept;
                        activity.permissionLauncher.launch(Manifest.permission.CAMERA);
                    })
                    .setNegativeButton(R.string.th_deny, new GeoPermissionDenyListener(request))
                    .setCancelable(false).show();
        }
    }

    /** HTTP sign-in asked of the user. */
    public static class Client extends WebViewClient {
        public final ThinkActivity activity;

        public Client(ThinkActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            LinearLayout form = new LinearLayout(activity);
            form.setOrientation(LinearLayout.VERTICAL);
            EditText user = new EditText(activity);
            user.setHint(R.string.th_web_user_name);
            EditText pass = new EditText(activity);
            pass.setHint(R.string.th_web_password);
            // The password variation masks the typed characters.
            pass.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
            form.addView(user);
            form.addView(pass);
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.th_web_sign_in, host)).setView(form)
                    .setPositiveButton(android.R.string.ok, new HttpAuthProceedListener(handler, user, pass))
                    .setNegativeButton(android.R.string.cancel, new HttpAuthCancelListener(handler))
                    .setCancelable(false).show();
        }
    }
}
