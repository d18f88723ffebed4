package handlers;

import android.view.View;

import com.drasavik.main.ui.activity.VerifySecurityQuestionActivity;

import app.model.AnswerResponse;

/**
 * Merged click listeners (R8): a target and a kind.
 * Kind 1: the verify button of VerifySecurityQuestionActivity checks the typed answer for the
 * question shown.
 */
public final class VerifyClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public VerifyClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                VerifySecurityQuestionActivity activity = (VerifySecurityQuestionActivity) target;
                AnswerResponse answer = new AnswerResponse(activity.securityQuestion.questionId, activity.securityQuestion.code);
                answer.answerText = activity.answerInput.getText().toString();
                activity.presenterHolder.getPresenter().checkAnswer(answer);
                return;
            }
        }
    }
}
