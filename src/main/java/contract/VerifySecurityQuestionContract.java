package contract;

import app.model.AnswerResponse;
import app.mvp.PresenterLifecycle;

/**
 * What the security question check screen asks of its presenter.
 */
public interface VerifySecurityQuestionContract extends PresenterLifecycle {
    void loadSecurityQuestion();

    void checkAnswer(AnswerResponse answerResponse);
}
