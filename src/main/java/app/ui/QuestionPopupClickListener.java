/*
 * Toggles the security question list. A click while the list shows closes it. Otherwise a new
 * popup is built, filled from the view's questions with the current choice marked, and shown under
 * the view. Picks in the list go to QuestionItemClickListener, which updates the view and closes
 * the popup.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drasavik.main.ui.view.SecurityQuestionView;

import pdownloader.social.media.saver.video.downloader.R;

import app.download4.SecurityQuestionAdapter;
import app.util.DensityUtils;

public final class QuestionPopupClickListener implements View.OnClickListener {
    public final SecurityQuestionView view;
    public final Context context;
    
    public QuestionPopupClickListener(SecurityQuestionView view, Context context) {
        this.view=view;
        this.context=context;
    }

    @Override public final void onClick(View view) {
        SecurityQuestionView view_=this.view;
        // Because the popup is rebuilt on each open, the marked row always follows the latest
        // selectedIndex.
        if (view_.popupWindow != null && view_.popupWindow.isShowing()) view_.popupWindow.dismiss();
        else {
            Context context = this.context;
            view_.popupWindow = new PopupWindow(context);
            // The click parameter is reused here to hold the inflated popup content.
            view = LayoutInflater.from(context).inflate(R.layout.popup_security_qusetion, null);
            view_.popupWindow.setContentView(view);
            view_.popupWindow.setOutsideTouchable(true);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(view_.getResources().getColor(R.color.background_for_dialog_first));
            drawable.setCornerRadius(12.0F);
            // Alpha 63 of 255 makes the rounded background about a quarter opaque.
            drawable.setAlpha(63);
            view_.popupWindow.setBackgroundDrawable(drawable);
            view_.popupWindow.setElevation(32.0F);
            view_.popupWindow.setWidth(view_.viewWidth);
            // Being focusable lets the popup take touches and back presses, and with outside touch
            // enabled a tap outside closes it.
            view_.popupWindow.setFocusable(true);
            // -2 is WRAP_CONTENT, so the height follows the list, while the width matches the
            // view's stored width.
            view_.popupWindow.setHeight(-2);
            view_.popupWindow.setOnDismissListener(new SecurityQuestionDismissListener());
            SecurityQuestionAdapter adapter = new SecurityQuestionAdapter(context, R.layout.list_item_custom_security_question, view_.questions);
            adapter.selectedPosition = view_.selectedIndex;
            ListView listView = view.findViewById(R.id.questionListView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new QuestionItemClickListener(view_));
            // An 8 dp gap, converted with the system density, separates the view from the popup.
            int offset = DensityUtils.dpToPxSystem(8.0F);
            view_.popupWindow.showAsDropDown(view_, 0, offset);
        }
    }
}
