package app.subtitle.ui;

import java.util.ArrayList;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import obtarex.PresenterView;

/**
 * The feedback screen as its presenter sees it.
 */
public interface SubtitlePanel extends PresenterView {
    /** Nothing can be sent now (no network): the screen keeps what was typed. */
    void clearSelection();

    void onFeedbackSubmitted(boolean success);

    void onTopicsLoaded(ArrayList<FeedbackTopicInfo> topics, int[] selectedTopicIndexes);
}
