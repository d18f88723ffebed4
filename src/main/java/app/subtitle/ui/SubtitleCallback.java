package app.subtitle.ui;

import android.util.Pair;

import app.mvp.PresenterLifecycle;
import data.FeedbackData;

/**
 * What the feedback screen asks of its presenter: send, the topics, and the kept draft.
 */
public interface SubtitleCallback extends PresenterLifecycle {
    void setOnSelectListener(FeedbackData feedbackData);

    Pair<String, String> getSubtitleInfo();

    void setLanguages(String[] topicNames);

    void setSubtitleTitle(String content, String contactMethod);
}
