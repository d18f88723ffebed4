/*
 * Drives a selection title bar inside a given root view: a bold title showing the selected count,
 * a left close button and a right select-all or deselect-all button, all forwarding clicks to a
 * TitleBarListener. The bar starts hidden; show fades it in, and updateSelectedCount rewrites the
 * title and flips the right button when the all-selected state changes.
 */
package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;
import pdownloader.social.media.saver.video.downloader.R;
import resources.ResourceUtils;

public final class TitleBarController {
    public final TitleViews views = new TitleViews();
    public boolean selectAll = false;
    /**
     * Set by the owner; every click handler checks it for null and does nothing without it.
     */
    public TitleBarListener listener;

    public interface TitleBarListener {
        void onCloseClick();
        void onSelectAllClick();
        void onDeselectAllClick();
    }

    public TitleBarController(Context context, View rootView) {
        views.root = rootView;

        rootView.setBackground(ResourceUtils.getDrawable(R.color.transparent, context));

        views.titleText = rootView.findViewById(R.id.th_tv_title);
        views.titleText.setEllipsize(TextUtils.TruncateAt.END);
        views.titleText.setTextColor(context.getColor(R.color.text_common_color_first));
        TextPaint titlePaint = views.titleText.getPaint();
        titlePaint.setFakeBoldText(true);
        views.titleText.setVisibility(View.VISIBLE);

        views.leftButton = rootView.findViewById(R.id.th_btn_title_left_button);
        views.leftButton.setVisibility(View.VISIBLE);
        views.leftButton.setImageResource(R.drawable.ic_vector_head_close);
        views.leftButton.setOnClickListener(new DialogActionClickListener(this, 0));

        LinearLayout rightButtonContainer = rootView.findViewById(R.id.ll_right_button_container);

        // The right button comes from its own inflated layout with its dot hidden; false matches
        // the initial selectAll.
        View rightButtonView = View.inflate(context, R.layout.th_title_button, null);
        views.rightButton = rightButtonView.findViewById(R.id.ib_right_button);
        View highlightDotView = rightButtonView.findViewById(R.id.iv_highlight_dot);
        highlightDotView.setVisibility(View.GONE);
        updateSelectButton(context, views.rightButton, false);

        // -2 is WRAP_CONTENT for both sizes.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.setMarginEnd(DensityUtils.dpToPx(10.0F, context));
        rightButtonContainer.addView(rightButtonView, lp);
        views.root.setVisibility(View.GONE);
    }
    public final void show() {
        View root = this.views.root;
        root.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 so the 200 ms fade always starts from invisible; setListener(null)
        // drops any listener an earlier animation left on this view's animator.
        root.setAlpha(0.0f);
        ViewPropertyAnimator anim = root.animate();
        anim.alpha(1.0f).setDuration(200).setListener(null);
    }
    /**
     * Not-all-selected routes clicks to onSelectAllClick via TitleSelectClickListener;
     * all-selected routes to onDeselectAllClick via TitleActionClickListener type 0. Long press
     * toasts the matching label.
     */
    public final void updateSelectButton(Context context, ImageView imageView, boolean selectAll) {
        if (!selectAll) {
            imageView.setImageResource(R.drawable.ic_vector_select);
            String longClickText = context.getString(R.string.select_all);
            imageView.setOnLongClickListener(new ToastLongClickListener(context, longClickText));
            imageView.setOnClickListener(new TitleSelectClickListener(this));
        } else {
            imageView.setImageResource(R.drawable.ic_vector_select_h);
            String longClickText = context.getString(R.string.deselect_all);
            imageView.setOnLongClickListener(new ToastLongClickListener(context, longClickText));
            imageView.setOnClickListener(new TitleActionClickListener(this, 0));
        }
    }
    public final void updateSelectedCount(int totalCount, Context context, int selectedCount) {
        String selectedCountText = context.getString(R.string.selected_count, String.valueOf(selectedCount));
        TitleViews uiRef = this.views;
        uiRef.titleText.setText(selectedCountText);
        // Reaching totalCount counts as all selected: 3 of 5 gives false, 5 of 5 and 0 of 0 give
        // true; the button is rebound only when this changes.
        boolean newSelectAll = selectedCount >= totalCount;
        if (this.selectAll != newSelectAll) {
            this.selectAll = newSelectAll;
            updateSelectButton(context, uiRef.rightButton, newSelectAll);
        }
    }
    public static final class TitleViews {
        public View root;
        public TextView titleText;
        public ImageView leftButton;
        public ImageView rightButton;

        TitleViews() {
        }
    }
}
