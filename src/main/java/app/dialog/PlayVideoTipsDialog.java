package app.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import config.ConfigManager;
import app.tracking.EventTracker;
import app.ui.BaseFragmentPresenter;
import app.ui.listeners.MultiActionClickListener2;
import app.util.StringUtils;

import pdownloader.social.media.saver.video.downloader.R;

public class PlayVideoTipsDialog extends BaseFragmentPresenter {
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_play_video_tips_bottom_sheet, container);

        // The URL is null when there are no arguments, and it is passed on as is.
        final String url;
        if (getArguments() != null) {
            url = getArguments().getString("url");
        } else {
            url = null;
        }

        TextView tvFeedback = view.findViewById(R.id.tv_feedback);
        // setFlags replaces all paint flags with underline only, so anti-aliasing must be turned
        // back on afterwards.
        tvFeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvFeedback.getPaint().setAntiAlias(true);//抗锯齿

        view.findViewById(R.id.btn_i_know).setOnClickListener(new MultiActionClickListener2(this, 1));

        tvFeedback.setOnClickListener(new ReportUrlClickListener(this, url));

        return view;
    }

    public static class ReportFailedDialog extends BottomTipsDialog {
        @Override
        public final void onPositiveClicked() {
            // requireArguments throws IllegalStateException when the dialog was created without
            // arguments.
            Bundle args = requireArguments();
            String url = args.getString("URL");
            if (!TextUtils.isEmpty(url)) {
                // report
                final String host = StringUtils.getHost2(url);
                // These are substring tests, so a host such as m.youtube.com is also skipped. A
                // null host, from a URL that cannot be parsed, sends nothing.
                if (host != null && !host.contains("google.com") && !host.contains("youtube.com")) {
                    String commonJsVersion = ConfigManager.getCommonJsVersion();
                    String hostJsVersion = ConfigManager.getHostJsVersion(url);
                    String appVersion = ConfigManager.getAppVersionCode();
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap map = com.apm.insight.e.a.c_2.a("web_url", url, "host", host);
                    // Version fields are added to the map returned by the call above before the
                    // event is tracked.
                    map.put("common_js_version", commonJsVersion);
                    map.put("host_js_version", hostJsVersion);
                    map.put("app_version_code", appVersion);
                    tracker.trackEvent("detect_failed_user_report", map);
                    Toast.makeText(requireContext(), getString(R.string.report_successfully), Toast.LENGTH_SHORT).show();
                }
            }

            // Dismiss runs on every path. No toast appears when the report was skipped.
            dismiss();
        }

        @Override
        public final void onNegativeClicked() {
            dismiss();
        }
    }
}
