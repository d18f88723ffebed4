package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Title bar of the player's bottom sheets: a back button and the sheet's title. The back button
 * hands its click to the OnCloseListener set with setOnBackClickListener.
 */
public class BottomSheetTitleBar extends LinearLayout {
    public final ImageView backView;
    public final TextView titleView;
    public OnCloseListener closeListener;
    public OnActionListener actionListener;

    /** Back (close) of the sheet. */
    public interface OnCloseListener {
        void onClose();
    }

    /** The bar's action button. */
    public interface OnActionListener {
        void onAction();
    }

    /** A request to dismiss the sheet that holds the bar. */
    public interface DismissListener {
        void onDismissRequested();
    }

    public BottomSheetTitleBar(Context context) {
        this(context, null);
    }

    public BottomSheetTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.th_ic_vector_arrow_back);
        backView.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        addView(backView);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBackClickListener(OnCloseListener listener) {
        closeListener = listener;
    }
}
