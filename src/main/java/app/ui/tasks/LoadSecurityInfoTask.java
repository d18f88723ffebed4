/*
 * Reads stored security settings from AppPrefs for the set-security screen and posts the result to
 * the presenter. Mode 2 loads the saved safety email; mode 1 parses the saved question info JSON
 * into an AnswerResponse and posts it through SecurityResultTask. Any other mode does nothing.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.SetSecurityPresenter;

import common.AppContextHolder;
import app.model.AnswerResponse;
import app.settings2.AppPrefs;
import contract.SetSecurityView;

public final class LoadSecurityInfoTask implements Runnable {

    public final SetSecurityPresenter presenter;
    public final int mode;
    public final SetSecurityView view;

    public LoadSecurityInfoTask(SetSecurityPresenter presenter, int mode, SetSecurityView view) {
        this.presenter = presenter;
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        SetSecurityPresenter presenter = this.presenter;
        int mode = this.mode;
        SetSecurityView view = this.view;

        switch (mode) {
            case 2:
                Context context = view.getContext();
                // With the default null, a missing email reaches the posted f_2 runnable as null.
                String email = AppPrefs.PREFS.getString(context, "SafetyEmail", null);
                AppContextHolder.post(new com.vungle.ads.internal.ui.f_2(1, presenter, email));
                break;

            case 1:
                Context context_ = view.getContext();
                // When nothing is stored, the empty-string default is what parseJson receives; how
                // that parses is up to AnswerResponse.
                String json = AppPrefs.PREFS.getString(context_, "security_question_info", "");
                AnswerResponse response = new AnswerResponse();
                response.parseJson(json);
                AppContextHolder.post(new SecurityResultTask(0, presenter, response));
                break;
        }
    }
}
