/*
 * Popup with two sort options, each a text and a tick. The constructor highlights the option
 * matching selectedSort and wires row one to PopupActionClickListener2 type 0 and row two to
 * ToggleActionClickListener type 0, which report index 0 or 1 to the SortListener; dismissal goes
 * to SortPopupDismissListener.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import pdownloader.social.media.saver.video.downloader.R;

public final class SortPopupWindow extends PopupWindow {
    public final Context context;
    public TextView sortTextOne;
    public TextView sortTextTwo;
    public AppCompatImageView tickOne;
    public AppCompatImageView tickTwo;
    /**
     * Set by the caller after construction; the click handlers and the dismiss listener skip it
     * while null.
     */
    public SortListener listener;
    public View viewSortOne;
    public View viewSortTwo;

    public SortPopupWindow(Context context, int selectedSort) {
        super(context);
        this.context = context;
        // A null context leaves the popup empty with all view fields null.
        if (context == null) return;

        View view = LayoutInflater.from(context).inflate(R.layout.view_popup_window_sort, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        sortTextOne = view.findViewById(R.id.sort_text_one);
        sortTextTwo = view.findViewById(R.id.sort_text_two);
        tickOne = view.findViewById(R.id.tick_one);
        tickTwo = view.findViewById(R.id.tick_two);
        viewSortOne = view.findViewById(R.id.view_sort_one);
        viewSortTwo = view.findViewById(R.id.view_sort_two);

        // 0 highlights the first option; every other value highlights the second.
        if (selectedSort == 0) {
            highlightSort(sortTextOne, tickOne, sortTextTwo, tickTwo);
        } else {
            highlightSort(sortTextTwo, tickTwo, sortTextOne, tickOne);
        }

        viewSortOne.setOnClickListener(new PopupActionClickListener2(this, 0));
        viewSortTwo.setOnClickListener(new ToggleActionClickListener(this, 0));
        setOnDismissListener(new SortPopupDismissListener(this));
    }

    /**
     * Updates both rows in one call, A on and B off, so with two options no separate reset is
     * needed.
     */
    public final void highlightSort(TextView textA, AppCompatImageView tickA, TextView textB, AppCompatImageView tickB) {
        textA.setTextColor(context.getResources().getColor(R.color.primary_color));
        textB.setTextColor(context.getResources().getColor(R.color.text_common_color_first));

        tickA.setVisibility(View.VISIBLE);
        tickB.setVisibility(View.INVISIBLE);
    }
}
