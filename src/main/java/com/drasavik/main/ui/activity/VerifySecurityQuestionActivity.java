/*
 * Asks the user to answer a stored security question and returns RESULT_OK when the presenter
 * accepts the answer. onCreate asks the presenter to load the question, sets up the title bar and
 * input listeners, and starts with the verify button disabled. The presenter then calls
 * showSecurityQuestion with the question, and later onVerifySuccess or onVerifyFailed. A failure
 * clears the answer and disables the button again.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.VerifySecurityQuestionEditorListener;
import app.listeners.VerifySecurityQuestionTextWatcher;
import style.AdSettings;
import app.model.AnswerResponse;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.VerifySecurityQuestionPresenter;

import handlers.NegativeClickListener;
import handlers.VerifyClickListener;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import contract.VerifySecurityQuestionContract;
import contract.VerifySecurityQuestionView;

@PresenterBinding(VerifySecurityQuestionPresenter.class)
public class VerifySecurityQuestionActivity extends VDBaseActivity<VerifySecurityQuestionContract> implements VerifySecurityQuestionView {
    public TextView questionText;
    public EditText answerInput;
    public TextView errorText;
    public Button verifyButton;
    /**
     * Holds the code and questionId copied from the most recent showSecurityQuestion call.
     */
    public AnswerResponse securityQuestion;
    public static final int DEFAULT_RESULT = RESULT_CANCELED;

    @Override
    public final void onVerifySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_verify_security_question);
        this.questionText = findViewById(R.id.question_tv);
        this.answerInput = findViewById(R.id.answer_edt);
        this.errorText = findViewById(R.id.error_tv);
        this.verifyButton = findViewById(R.id.verify_btn);

        // The question is requested before the views below are configured; showSecurityQuestion
        // checks questionText for null in case it is called early.
        this.presenterHolder.getPresenter().loadSecurityQuestion();
        // The button starts disabled, and the text watcher added below is what can enable it.
        this.updateVerifyButton(false);
        TitleBar titleBar = findViewById(R.id.tool_bar);
        ((TextView) ((RelativeLayout) titleBar.findViewById(R.id.mode_view)).findViewById(R.id.th_tv_title)).setTypeface(AdSettings.fonts.titleTypeface);
        com.welvelix.common.ui.view.TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.prepare();
        titleBarConfigure.setTitle("");
        titleBarConfigure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new NegativeClickListener(this, 2));
        titleBarConfigure.setTitleColor(R.color.text_common_color_first);
        titleBar.backgroundColor = getColor(R.color.transparent);
        titleBar.titleElevation = 0.0F;
        titleBarConfigure.apply();

        answerInput.addTextChangedListener(new VerifySecurityQuestionTextWatcher(this));
        this.answerInput.setOnEditorActionListener(new VerifySecurityQuestionEditorListener(this));
        verifyButton.setOnClickListener(new VerifyClickListener(this, 1));
        this.securityQuestion = new AnswerResponse();
    }

    @Override
    public final void showSecurityQuestion(AnswerResponse response) {
        // When questionText is null, nothing is shown and nothing is stored.
        if (this.questionText != null) {
            this.questionText.setText(response.questionId);
            // Creates the holder if it is still missing, so the copy below always has a target.
            if (this.securityQuestion == null) {
                this.securityQuestion = new AnswerResponse();
            }
            this.securityQuestion.code = response.code;
            this.securityQuestion.questionId = response.questionId;
        }
    }

    public final void updateVerifyButton(boolean enabled) {
        if (this.verifyButton == null) {
            return;
        }
        // The enabled state and the background change together, primary when enabled and grey when
        // disabled.
        if (enabled) {
            this.verifyButton.setEnabled(true);
            verifyButton.setBackground(getDrawable(R.drawable.shape_bg_button_primary));
        } else {
            this.verifyButton.setEnabled(false);
            verifyButton.setBackground(getDrawable(R.drawable.shape_bg_button_grey));
        }
    }

    @Override
    public final void onVerifyFailed() {
        String message = this.getString(R.string.verify_answer_failed);
        if (this.errorText != null) {
            this.errorText.setVisibility(View.VISIBLE);
            this.errorText.setText(message);
        }
        if (this.answerInput != null) {
            // Clears the wrong answer so the user must type a new one.
            this.answerInput.setText("");
        }

        // Disabled explicitly as well, so that a failed attempt cannot be submitted again straight
        // away.
        this.updateVerifyButton(false);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
