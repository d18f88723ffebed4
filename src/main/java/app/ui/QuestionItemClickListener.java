/*
 * Applies a tapped security question to the view: shows its question text, stores its code and
 * list index for later use, then closes the popup.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drasavik.main.ui.view.SecurityQuestionView;

import app.model.AnswerResponse;

public final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    public final SecurityQuestionView view;

    public QuestionItemClickListener(SecurityQuestionView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        SecurityQuestionView view_=view;
        AnswerResponse question = (AnswerResponse) view_.questions.get(position);
        // A null entry only closes the popup, keeping the previous choice.
        if (question != null) {
            view_.questionTextView.setText(question.questionId);
            view_.defaultQuestionCode = question.code;
            view_.selectedIndex = position;
        }

        view_.popupWindow.dismiss();
    }
}
