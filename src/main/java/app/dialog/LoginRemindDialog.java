/*
 * Reminds the user to log in to an app named by the "app_type_name" argument. On each view
 * creation it writes a debug line and tracks a login-start event carrying the app name. It then
 * wires the OK button to a ClickListener with code 4. When a name is present, it is formatted into
 * the content and message texts.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AnalyticsLogger;
import config.ConfigManager;
import app.helpers.ClickListener;
import app.tracking.EventTracker;
import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

public class LoginRemindDialog extends BaseFragmentPresenter {

    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remind_login, container);
        String appName = null;
        if (getArguments() != null) {
            appName = getArguments().getString("app_type_name");
        }
        // getInstance is called for its effect only, and its result is discarded before the static
        // logger is used.
        ConfigManager.getInstance();
        ConfigManager.logger.debug("startLogin. app = " + appName);
        // The event is tracked even when appName is null, because the call comes before the null
        // check.
        AnalyticsLogger.trackProperty("app", appName, EventTracker.getInstance(), "detect_url_from_app_login_start_v1");

        view.findViewById(R.id.btn_ok).setOnClickListener(new ClickListener(this, 4));
        // Without a name, both texts keep their layout content.
        if (appName != null) {
            TextView textContent = view.findViewById(R.id.tv_content);
            textContent.setText(getString(R.string.download_login_remind_context_one, appName));

            TextView textMessage = view.findViewById(R.id.tv_message);
            textMessage.setText(getString(R.string.download_login_remind_context_two, appName));
        }
        return view;
    }
}
