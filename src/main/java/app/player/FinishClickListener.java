package app.player;

import android.view.View;

import com.drasavik.main.ui.activity.SetSecurityActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.model.AnswerResponse;

/**
 * The finish button of SetSecurityActivity's title bar: once the entry is complete it saves the
 * chosen question with its answer (way 1) or the email (way 2); until then it does nothing.
 */
public final class FinishClickListener implements TitleBar.ButtonClickListener {
    public final SetSecurityActivity activity;

    public FinishClickListener(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SetSecurityActivity activity = this.activity;
        if (!activity.canFinish) {
            return;
        }
        if (activity.securityWay == 1) {
            AnswerResponse question = activity.securityQuestionView.getSelectedSecurityQuestionInfo();
            AnswerResponse answer = new AnswerResponse(question.questionId, question.code);
            answer.answerText = activity.answerEdit.getText().toString();
            activity.presenterHolder.getPresenter().onSecurityQuestionSelected(answer);
        } else if (activity.securityWay == 2) {
            activity.presenterHolder.getPresenter().saveSecurityAnswer(activity.emailEdit.getText().toString());
        }
    }
}
