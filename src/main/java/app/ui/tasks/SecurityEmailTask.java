/*
 * Has two paths, fixed by which constructor is used. The presenter constructor sets kind 0, which
 * saves the email as the SafetyEmail preference, clears security_question_info, and posts a task
 * that tells the security view setup is finished. The JS bridge constructor sets kind 1 and reuses
 * the fields for a page URL and a JSON object. That path collects the URL's cookies and the web
 * view's title and user agent, then runs a video-info parse on the worker executor.
 */
package app.ui.tasks;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.drasavik.main.ui.activity.SetSecurityActivity;
import com.drasavik.main.ui.presenter.SetSecurityPresenter;
import common.AppContextHolder;
import common.ExecutorHolder;
import contract.SetSecurityView;
import video.parse.JsInjector;
import video.parse.VideoInfoParseTask;
import prefs.PreferenceStore;
import app.settings2.AppPrefs;

import org.json.JSONObject;

public final class SecurityEmailTask implements Runnable {
    public final int kind;
    public final Object presenter;
    public final String email;
    public final Object view;

    public SecurityEmailTask(SetSecurityPresenter presenter, SetSecurityView view, String email) {
        this.kind = 0;
        this.presenter = presenter;
        this.view = view;
        this.email = email;
    }

    /**
     * In this form, the email field holds a page URL, the view field holds the JSON metadata, and
     * kind is 1.
     */
    public SecurityEmailTask(JsInjector.JsBridge presenter, String email, JSONObject view) {
        this.kind = 1;
        this.presenter = presenter;
        this.email = email;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SetSecurityPresenter presenter = (SetSecurityPresenter) this.presenter;
                SetSecurityView view = (SetSecurityView) this.view;
                String email = (String) this.email;

                Context context = view.getContext();
                PreferenceStore preferenceStore = AppPrefs.PREFS;
                preferenceStore.putString(context, "SafetyEmail", email);
                // For kind 0 the view is also cast to SetSecurityActivity to act as the context,
                // so the view passed in must be that activity.
                preferenceStore.putString((SetSecurityActivity) view, "security_question_info", "");
                // ViewOrientationTask with kind 0 calls onSetupFinished on the presenter's view if
                // it is still attached.
                AppContextHolder.post(new ViewOrientationTask(presenter, 0));
                break;
            }
            default: {
                JsInjector.JsBridge presenter = (JsInjector.JsBridge) this.presenter;
                String url = (String) this.email;
                JSONObject metaData = (JSONObject) this.view;

                WebView webView = presenter.webView;
                // If the bridge has no web view, nothing is parsed and the task ends.
                if (webView != null) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    // These values are read here and passed to the parse task together with the
                    // metadata.
                    String cookies = cookieManager.getCookie(url);
                    String title = webView.getTitle();
                    String userAgent = webView.getSettings().getUserAgentString();
                    VideoInfoParseTask videoInfoParseTask = new VideoInfoParseTask(presenter, metaData, url, title, userAgent, cookies);
                    ExecutorHolder.WORKER.execute(videoInfoParseTask);
                    return;
                }
            }
        }
    }
}
