package com.facebook.login;

import com.welvelix.feedback.model.FeedbackTopicInfo;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.feedback.ui.view.FeedbackTypeOptionsListView;

/**
 * Merged lambda (R8): kind 5 is the feedback screen's topic listener (a chosen topic re-checks
 * the form and drops the keyboard).
 */
public final class q_2 implements FeedbackTypeOptionsListView.OnOptionSelectedListener {
    public final Object target;
    public final int kind;

    public q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onOptionSelected(FeedbackTopicInfo info) {
        switch (kind) {
            default: {
                FeedbackActivity activity = (FeedbackActivity) target;
                activity.updateSubmitState();
                activity.hideKeyboard();
            }
        }
    }
}
