/*
 * Loads the stored security question on the background executor and compares a typed answer with
 * it. checkAnswer reads securityQuestion, so it only reports a result once that field has been set
 * and a non-null answer is passed.
 */
package com.drasavik.main.ui.presenter;

import com.applovin.impl.mediation.r_2;

import common.ExecutorHolder;

import contract.VerifySecurityQuestionContract;
import contract.VerifySecurityQuestionView;

import app.mvp.BasePresenter;

import app.model.AnswerResponse;

public class VerifySecurityQuestionPresenter extends BasePresenter<VerifySecurityQuestionView> implements VerifySecurityQuestionContract {
    /**
     * While null, every checkAnswer call returns without any view call.
     */
    public AnswerResponse securityQuestion;

    @Override
    public final void loadSecurityQuestion() {
        VerifySecurityQuestionView view = this.view;
        if (view == null) {
            return;
        }

        r_2 command = new r_2(1, this, view);
        ExecutorHolder.background.execute(command);
    }

    @Override
    public final void checkAnswer(AnswerResponse answerResponse) {
        AnswerResponse saved = securityQuestion;
        if (saved != null && answerResponse != null) {
            String inputAnswer = answerResponse.answerText;
            String correctAnswer = saved.answerText;

            VerifySecurityQuestionView view = this.view;
            if (view != null) {
                // equals is exact and case-sensitive, and the typed answerText must be non-null
                // here.
                if (inputAnswer.equals(correctAnswer)) {
                    view.onVerifySuccess();
                    return;
                }
                view.onVerifyFailed();
            }
        }
    }
}
