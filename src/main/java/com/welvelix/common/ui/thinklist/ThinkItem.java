/*
 * Inflates the row layout into itself, keeps its title, value, comment and right-side container,
 * and reports clicks with the stored position and the view id. setValue and setComment show their
 * text view only when given non-empty text.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * One row of a ThinkList: a title, an optional value and comment, and a click listener told the
 * row's position and id.
 */
public class ThinkItem extends LinearLayout {

    public interface ClickListener {
        void onItemClick(int position, int id);
    }

    /**
     * Defaults to 0 until setPosition is called.
     */
    public int position;
    public ClickListener itemClickListener;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView commentView;
    /**
     * Subclasses add their trailing widget here; a toggle row puts its switch in it.
     */
    public final ViewGroup rightContainer;

    public ThinkItem(Context context, int id) {
        super(context);
        setId(id);
        // attachToRoot true makes the layout's views children of this LinearLayout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.th_thinklist_item, this, true);
        titleView = findViewById(R.id.th_tv_list_item_text);
        valueView = findViewById(R.id.th_tv_list_item_value);
        commentView = findViewById(R.id.th_tv_list_item_comment);
        rightContainer = findViewById(R.id.th_fl_list_item_right);
        // Position, id and listener are read at click time, so later setPosition or
        // setThinkItemClickListener calls take effect without rebinding.
        setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, getId());
            }
        });
    }

    public ThinkItem(Context context, int id, String title) {
        this(context, id);
        titleView.setText(title);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThinkItemClickListener(ClickListener listener) {
        itemClickListener = listener;
    }

    public void setValue(String value) {
        valueView.setText(value);
        // Null or "" hides the view, so an empty value takes no space; any other text shows it.
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setComment(String comment) {
        commentView.setText(comment);
        commentView.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
    }
}
