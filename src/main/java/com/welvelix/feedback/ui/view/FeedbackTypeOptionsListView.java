/*
 * Builds one RadioButton row for each topic passed to setFeedbackTypeInfos and keeps the chosen
 * position in selectedIndex, which getSelectedFeedbackTypeInfo reads back. The rows are plain
 * children of a vertical LinearLayout, not a RadioGroup, so select() unchecks the other rows by
 * hand before it tells the listener. Calling setFeedbackTypeInfos again drops every row and
 * rebuilds the list from the new topics.
 */
package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import java.util.ArrayList;

/**
 * The feedback topics as a single-choice list: one radio row a topic, at most one chosen.
 */
public class FeedbackTypeOptionsListView extends LinearLayout {

    public interface OnOptionSelectedListener {
        void onOptionSelected(FeedbackTopicInfo info);
    }

    private ArrayList<FeedbackTopicInfo> feedbackTypeInfos;
    /**
     * -1 means nothing is chosen, and an index past the end of the list also reads as no choice.
     */
    private int selectedIndex = -1;
    private OnOptionSelectedListener optionSelectedListener;

    public FeedbackTypeOptionsListView(Context context) {
        this(context, null);
    }

    public FeedbackTypeOptionsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOptionSelectedListener(OnOptionSelectedListener listener) {
        optionSelectedListener = listener;
    }

    public ArrayList<FeedbackTopicInfo> getFeedbackTypeInfos() {
        return feedbackTypeInfos;
    }

    public FeedbackTopicInfo getSelectedFeedbackTypeInfo() {
        // A null list or an index out of range gives null instead of throwing: for example,
        // selectedIndex 3 with two topics returns null.
        if (feedbackTypeInfos == null || selectedIndex < 0 || selectedIndex >= feedbackTypeInfos.size()) {
            return null;
        }
        return feedbackTypeInfos.get(selectedIndex);
    }

    /** Shows the topics; selectedIndex (or -1 for none) is chosen at first. */
    public void setFeedbackTypeInfos(int selectedIndex, ArrayList<FeedbackTopicInfo> infos) {
        feedbackTypeInfos = infos;
        this.selectedIndex = selectedIndex;
        removeAllViews();
        if (infos == null) {
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            RadioButton row = new RadioButton(getContext());
            row.setText(infos.get(i).displayText);
            // Only the row at selectedIndex starts checked, so -1 leaves every row unchecked.
            row.setChecked(i == selectedIndex);
            // The loop variable changes on each pass, so the lambda captures this per-row copy.
            final int index = i;
            row.setOnClickListener(v -> select(index));
            addView(row);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        // Child positions match topic positions because setFeedbackTypeInfos clears the layout and
        // then adds the rows in topic order.
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setChecked(i == index);
        }
        if (optionSelectedListener != null) {
            optionSelectedListener.onOptionSelected(feedbackTypeInfos.get(index));
        }
    }
}
