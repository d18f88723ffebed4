package com.applovin.impl.mediation;

import android.content.Context;

import com.drasavik.main.ui.presenter.VerifySecurityQuestionPresenter;
import com.drasavik.main.ui.view.SecurityQuestionView;

import app.ads3.MediationInitCallback;
import app.model.AnswerResponse;
import app.settings2.AppPrefs;
import app.ui.tasks.SecurityTaskRunnable;

import common.AppContextHolder;

import contract.VerifySecurityQuestionView;

import mediation.MediationInitializer;

import rewardedads.InitWaitTimer;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 1 (background) reads the stored security question of the view's context and posts it to
 * the VerifySecurityQuestionPresenter; the question text comes from its code.
 */
public final class r_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public r_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                VerifySecurityQuestionPresenter presenter = (VerifySecurityQuestionPresenter) this.first;
                Context context = ((VerifySecurityQuestionView) this.second).getContext();
                AnswerResponse response = new AnswerResponse();
                response.parseJson(AppPrefs.PREFS.getString(context, "security_question_info", ""));
                response.questionId = SecurityQuestionView.getQuestionText(response.code, context);
                AppContextHolder.post(new SecurityTaskRunnable(0, presenter, response));
                return;
            }
            case 2:
                // InitWaitTimer ran out: the ad layer goes on without the SDK's answer.
                MediationInitializer.notifyInitWaitFinished(((InitWaitTimer) this.first).owner, (MediationInitCallback) this.second);
                return;
            case 3: {
                // Worker thread: the website-shortcut screen's groups are read again (after a
                // site was added) and replace the list, whose tabs stay.
                com.drasavik.main.business.shortcut.domain.presenter.WebsiteShortcutPresenter presenter =
                        (com.drasavik.main.business.shortcut.domain.presenter.WebsiteShortcutPresenter) this.first;
                java.util.List<app.download.model.TaskBucket> buckets = presenter.shortcutDataSource.getTaskBuckets(null);
                AppContextHolder.post(() -> {
                    app.presenter.view.TaskListView view = (app.presenter.view.TaskListView) presenter.view;
                    if (view != null) {
                        view.showHistory(buckets);
                    }
                });
                return;
            }
        }
    }
}
