package contract;

import app.model.AnswerResponse;
import app.mvp.PresenterLifecycle;

/**
 * What the security setup screen asks of its presenter.
 */
public interface SetSecurityContract extends PresenterLifecycle {
    void saveSecurityAnswer(String email);

    void onSecurityQuestionSelected(AnswerResponse answer);

    void selectQuestion(int seq);
}
