/*
 * Popup listing three size filters, each a text, a tick image and a tappable row. The constructor
 * inflates the layout, highlights the row matching the given code, wires each row to its own click
 * listener and the popup to a dismiss listener. SizeConfirmClickListener calls resetColors before
 * highlightSize so only its row stays highlighted.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import pdownloader.social.media.saver.video.downloader.R;

public final class SizeFilterPopupWindow extends PopupWindow {
    public final Context context;
    public AppCompatTextView sizeAllText;
    public AppCompatTextView sizeOver1000Text;
    public AppCompatTextView sizeOver500Text;
    public AppCompatImageView tickAll;
    public AppCompatImageView tickOver1000;
    public AppCompatImageView tickOver500;
    public View viewAll;
    public View viewOver1000;
    public View viewOver500;
    /**
     * Receives the selected code and row text; the constructor leaves it null for the caller to
     * set.
     */
    public SizeFilterSelectListener callback;

    public SizeFilterPopupWindow(Context context, int selectedSize) {
        super(context);
        this.context = context;
        // With a null context the popup stays empty and every view field stays null.
        if (context == null) return;

        View view = LayoutInflater.from(context).inflate(R.layout.view_popup_window_size, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The empty ColorDrawable gives a transparent, non-null background.
        setBackgroundDrawable(new ColorDrawable());

        sizeAllText = view.findViewById(R.id.tv_size_all);
        sizeOver1000Text = view.findViewById(R.id.tv_size_over_1000);
        sizeOver500Text = view.findViewById(R.id.tv_size_over_500);
        tickAll = view.findViewById(R.id.tick_one);
        tickOver1000 = view.findViewById(R.id.tick_two);
        tickOver500 = view.findViewById(R.id.tick_three);
        viewAll = view.findViewById(R.id.view_size_all);
        viewOver1000 = view.findViewById(R.id.view_size_over_1000);
        viewOver500 = view.findViewById(R.id.view_size_over_500);

        // Codes 10, 11 and 12 select the all, over-1000 and over-500 rows; any other value leaves
        // every row unhighlighted.
        switch (selectedSize) {
            case 10:
                highlightSize(sizeAllText, tickAll);
                break;
            case 11:
                highlightSize(sizeOver1000Text, tickOver1000);
                break;
            case 12:
                highlightSize(sizeOver500Text, tickOver500);
                break;
        }

        viewAll.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 1));
        viewOver1000.setOnClickListener(new PopupActionClickListener(this, 0));
        viewOver500.setOnClickListener(new SizeConfirmClickListener(this));

        setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Returns all three texts to the normal color and hides the ticks with INVISIBLE, which keeps
     * their space so rows do not shift.
     */
    public final void resetColors() {
        int color1 = context.getResources().getColor(R.color.text_common_color_first);
        sizeAllText.setTextColor(color1);

        int color2 = context.getResources().getColor(R.color.text_common_color_first);
        sizeOver1000Text.setTextColor(color2);

        int color3 = context.getResources().getColor(R.color.text_common_color_first);
        sizeOver500Text.setTextColor(color3);
        tickAll.setVisibility(View.INVISIBLE);
        tickOver1000.setVisibility(View.INVISIBLE);
        tickOver500.setVisibility(View.INVISIBLE);
    }

    /**
     * Only turns the given row on and clears no other row, so callers reset first when switching.
     */
    public final void highlightSize(AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView) {
        appCompatTextView.setTextColor(context.getResources().getColor(R.color.primary_color));
        appCompatImageView.setVisibility(View.VISIBLE);
    }
}
