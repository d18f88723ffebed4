/*
 * Security-question picker that holds six fixed questions with codes 1 to 6 and shows the chosen
 * one's text. A click listener set up in the constructor handles choosing a question.
 * setDefaultQuestionCode preselects a question by its code, and getSelectedSecurityQuestionInfo
 * reads the current choice, falling back to a placeholder entry.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.adqualitysdk.sdk.R;

import app.model.AnswerResponse;
import app.ui.QuestionPopupClickListener;

import java.util.ArrayList;

public class SecurityQuestionView extends RelativeLayout {
    public static final int DEFAULT_QUESTION_CODE = 0;
    public final TextView questionTextView;
    public int viewWidth;
    /**
     * Entries with codes 1 to 6 sit at indexes 0 to 5, so an entry's index is its code minus one.
     */
    public final ArrayList questions = new ArrayList<>();
    /**
     * Starts at the first question; within this class only a matching code in
     * setDefaultQuestionCode moves it.
     */
    public int selectedIndex = 0x0;
    public PopupWindow popupWindow = new PopupWindow();
    public int defaultQuestionCode;

    public SecurityQuestionView(Context context, AttributeSet attr) {
        super(context, attr);
        questions.add(new AnswerResponse(getQuestionText(1, context), 1));
        questions.add(new AnswerResponse(getQuestionText(2, context), 2));
        questions.add(new AnswerResponse(getQuestionText(3, context), 3));
        questions.add(new AnswerResponse(getQuestionText(4, context), 4));
        questions.add(new AnswerResponse(getQuestionText(5, context), 5));
        questions.add(new AnswerResponse(getQuestionText(6, context), 6));

        View rootView = LayoutInflater.from(context).inflate(pdownloader.social.media.saver.video.downloader.R.layout
                .view_custom_security_question, this, true);
        questionTextView = rootView.findViewById(R.id.textView);
        setOnClickListener(new QuestionPopupClickListener(this, context));
    }

    /**
     * Maps codes 1 to 6 to their localized text; any other code gives an empty string.
     */
    public static String getQuestionText(int questionIndex, Context context) {
        switch (questionIndex) {
            case 1:
                return context.getString(pdownloader.social.media.saver.video.downloader.R.string.security_question_1);
            case 2:
                return context.getString(pdownloader.social.media.saver.video.downloader.R.string.security_question_2);
            case 3:
                return context.getString(pdownloader.social.media.saver.video.downloader.R.string.security_question_3);
            case 4:
                return context.getString(pdownloader.social.media.saver.video.downloader.R.string.security_question_4);
            case 5:
                return context.getString(pdownloader.social.media.saver.video.downloader.R.string.security_question_5);
            case 6:
                return context.getString(pdownloader.social.media.saver.video.downloader.R.string.security_question_6);
            default:
                return "";
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    public AnswerResponse getSelectedSecurityQuestionInfo() {
        // An index past the end of the list gives a new placeholder with an empty id and the
        // default code instead of an exception.
        if (selectedIndex < questions.size()) {
            return (AnswerResponse) questions.get(selectedIndex);
        } else {
            AnswerResponse info = new AnswerResponse(0);
            info.questionId = "";
            info.code = defaultQuestionCode;
            return info;
        }
    }

    public void setDefaultQuestionCode(int defaultQuestionCode) {
        this.defaultQuestionCode = defaultQuestionCode;
        // The first entry whose code matches becomes the selection; with no match, selectedIndex
        // keeps its old value. Example: code 4 selects index 3, and code 9 leaves the index
        // unchanged.
        for (int i = 0; i < questions.size(); i++) {
            if (((AnswerResponse) questions.get(i)).code == this.defaultQuestionCode) {
                this.selectedIndex = i;
                break;
            }
        }
        if (questionTextView != null) {
            // The label shows the text for the code itself, so an unknown code blanks it even
            // though the selection did not change.
            questionTextView.setText(getQuestionText(defaultQuestionCode, getContext()));
        }
    }
}
