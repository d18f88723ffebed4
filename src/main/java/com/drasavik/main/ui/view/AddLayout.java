/*
 * Builds a small input widget by inflating a fixed child layout into this LinearLayout. It keeps
 * references to the input row, the add and confirm buttons and the result row, and the constructor
 * wires click, focus and key listeners to them; the click listeners are each handed this view. The
 * widget switches between two states by visibility alone: reset shows only the add button and
 * clears both texts, while setContent shows only the result row with the given text. getText reads
 * the result text back.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.AddLayoutClickListener;
import app.ui.ClickActionHandler;
import app.ui.EnterKeyListener;
import app.ui.FocusShowKeyboardListener;
import app.ui.NavigationClickHandler;
import app.ui.ViewActionClickHandler;
import app.ui.ViewClickHandler;

import pdownloader.social.media.saver.video.downloader.R;

public class AddLayout extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    public final RelativeLayout contentLayout;
    public final EditText contentEdit;
    public final ImageView addButton;
    public final ImageView confirmButton;
    public final RelativeLayout resultLayout;
    public final TextView resultText;
    public final ImageView clearResultButton;

    public AddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflated children are added to this layout, and the returned
        // view is this layout itself, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_layout, this, true);

        contentLayout = view.findViewById(R.id.content_layout);
        contentEdit = view.findViewById(R.id.edt_content);
        ImageView clearButton = view.findViewById(R.id.clear_btn);
        addButton = view.findViewById(R.id.iv_add_button);
        confirmButton = view.findViewById(R.id.iv_confirm_button);
        resultLayout = view.findViewById(R.id.rl_result);
        resultText = view.findViewById(R.id.tv_result);
        clearResultButton = view.findViewById(R.id.btn_clear_result);

        clearButton.setOnClickListener(new ClickActionHandler(this, 0));
        addButton.setOnClickListener(new ViewClickHandler(this, 0));
        confirmButton.setOnClickListener(new ViewActionClickHandler(this, 0));
        contentEdit.setOnFocusChangeListener(new FocusShowKeyboardListener());
        contentEdit.setOnClickListener(new NavigationClickHandler(this, 0));
        contentEdit.setOnKeyListener(new EnterKeyListener());
        clearResultButton.setOnClickListener(new AddLayoutClickListener(this));
    }

    public final void reset() {
        // Only contentLayout is checked; the other views are assumed to have been found whenever
        // it was.
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
            confirmButton.setVisibility(GONE);
            resultLayout.setVisibility(GONE);
            contentEdit.setText("");
            resultText.setText("");
            addButton.setVisibility(VISIBLE);
        }
    }

    public String getText() {
        // getVisibility reads the text view's own flag, which neither reset nor setContent
        // changes, so hiding resultLayout alone does not make this return null.
        if (resultText != null && resultText.getVisibility() == VISIBLE) {
            return resultText.getText().toString();
        }
        return null;
    }

    public void setContent(String content) {
        resultLayout.setVisibility(VISIBLE);
        resultText.setText(content);
        contentLayout.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
        addButton.setVisibility(GONE);
    }
}
