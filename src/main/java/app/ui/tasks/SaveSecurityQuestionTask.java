/*
 * Saves the chosen security question as JSON in AppPrefs, clears the stored safety email, then
 * posts a SecurityLockTask of kind 0 for the presenter.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.activity.SetSecurityActivity;
import com.drasavik.main.ui.presenter.SetSecurityPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import common.AppContextHolder;
import app.model.AnswerResponse;
import prefs.PreferenceStore;
import app.settings2.AppPrefs;
import contract.SetSecurityView;

public final class SaveSecurityQuestionTask implements Runnable {

    public final SetSecurityPresenter presenter;
    public final SetSecurityView view;
    public final AnswerResponse question;

    public SaveSecurityQuestionTask(SetSecurityPresenter presenter, SetSecurityView view, AnswerResponse question) {
        this.presenter = presenter;
        this.view = view;
        this.question = question;
    }

    @Override
    public final void run() {
        AnswerResponse question = this.question;
        SetSecurityView view = this.view;

        Context context = view.getContext();
        JSONObject obj = new JSONObject();

        // This stays empty if building the JSON throws, in which case the empty string is saved as
        // the question info.
        String json = "";

        try {
            // Only code and answerText are stored; LoadSecurityInfoTask reads this same key back
            // through parseJson.
            obj.put("code", question.code);
            obj.put("answerText", question.answerText);
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PreferenceStore prefs = AppPrefs.PREFS;
        prefs.putString(context, "security_question_info", json);
        // The view is cast to SetSecurityActivity to serve as the context, so this task requires
        // the view to be that activity.
        prefs.putString((SetSecurityActivity) view, "SafetyEmail", "");
        // Posted only after both preference writes have been issued.
        AppContextHolder.post(new SecurityLockTask(presenter, 0));
    }
}
