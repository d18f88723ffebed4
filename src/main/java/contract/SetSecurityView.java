package contract;

import obtarex.PresenterView;

import app.model.AnswerResponse;

/**
 * The security setup screen as its presenter and background tasks see it.
 */
public interface SetSecurityView extends PresenterView {
    void onEmailFilled(String email);

    void showSecurityQuestion(AnswerResponse data);

    void onSetupFinished();
}
