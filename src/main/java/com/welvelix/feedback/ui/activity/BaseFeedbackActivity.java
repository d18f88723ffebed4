package com.welvelix.feedback.ui.activity;

import android.net.Uri;
import android.widget.Toast;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import java.util.ArrayList;

import app.subtitle.ui.SubtitleCallback;
import common.Logger2;
import app.subtitle.ui.SubtitlePanel;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Base of the feedback screens: holds the attached images and answers the presenter's results
 * (sent, not sent, no network).
 */
public abstract class BaseFeedbackActivity extends ThemedBaseActivity<SubtitleCallback> implements SubtitlePanel {
    public static final Logger2 logger = new Logger2("BaseFeedbackActivity");

    public final ArrayList<Uri> attachments = new ArrayList<>();

    public abstract void showAttachments(ArrayList<Uri> imageUris);

    public abstract int getLayoutResId();

    /** Sends what the form holds. */
    public abstract void submitFeedback();

    /** The user confirmed sending: the feedback goes. */
    public void proceed() {
        submitFeedback();
    }

    @Override
    public void clearSelection() {
        Toast.makeText(this, R.string.msg_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFeedbackSubmitted(boolean success) {
        Toast.makeText(this, success ? R.string.msg_feedback_sent : R.string.msg_feedback_failed,
                Toast.LENGTH_SHORT).show();
        if (success) {
            finish();
        }
    }
}
