/*
 * Passes security setup actions to background tasks: each method reads the attached view, stops
 * when it is null, and otherwise queues a task built with this presenter, the view and the
 * caller's input on the shared background executor. No state is kept between calls, so results
 * reach the view only through those tasks.
 */
package com.drasavik.main.ui.presenter;

import common.ExecutorHolder;

import contract.SetSecurityContract;
import contract.SetSecurityView;

import app.mvp.BasePresenter;

import app.model.AnswerResponse;

import app.ui.tasks.LoadSecurityInfoTask;
import app.ui.tasks.SaveSecurityQuestionTask;
import app.ui.tasks.SecurityEmailTask;

public class SetSecurityPresenter extends BasePresenter<SetSecurityView> implements SetSecurityContract {
    @Override
    public final void saveSecurityAnswer(String email) {
        SetSecurityView view = this.view;
        if (view == null) {
            return;
        }

        SecurityEmailTask command = new SecurityEmailTask(this, view, email);
        ExecutorHolder.background.execute(command);
    }

    @Override
    public final void onSecurityQuestionSelected(AnswerResponse answer) {
        SetSecurityView view = this.view;
        if (view == null) {
            return;
        }

        SaveSecurityQuestionTask command = new SaveSecurityQuestionTask(this, view, answer);
        ExecutorHolder.background.execute(command);
    }

    @Override
    public final void selectQuestion(int seq) {
        SetSecurityView view = this.view;
        if (view == null) {
            return;
        }

        // seq is passed to the task unchanged and unchecked.
        LoadSecurityInfoTask command = new LoadSecurityInfoTask(this, seq, view);
        ExecutorHolder.background.execute(command);
    }
}
