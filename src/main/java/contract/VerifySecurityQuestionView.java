package contract;

import obtarex.PresenterView;

import app.model.AnswerResponse;

/**
 * The security question check screen as its presenter sees it.
 */
public interface VerifySecurityQuestionView extends PresenterView {
    void showSecurityQuestion(AnswerResponse response);

    void onVerifySuccess();

    void onVerifyFailed();
}
