/*
 * Row of page-indicator dots built once from XML attributes, with one dot marked as selected. The
 * constructor reads the dot count and spacing, inflates a layout that holds the first dot and
 * appends the rest; selectDot and setDotSize then work on that fixed array.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import attrs.NavigationDotStyleable;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.DensityUtils;

public class NavigationDotView extends LinearLayout {
    public static final Logger2 LOG = Logger2.forClass(NavigationDotView.class);
    public ImageView[] dots;
    public int dotCount;
    /**
     * Spacing in dp used as each added dot's start margin; it stays 11 unless the XML sets it.
     */
    public int dotMargin = 11;

    public NavigationDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LOG.log("init");
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, NavigationDotStyleable
                    .dotAttrs);
            // Attribute index 0 is the dot count (default 0) and index 1 the spacing; with no
            // attributes the count stays 0.
            dotCount = typedArray.getInt(0, 0);
            dotMargin = typedArray.getInt(1, 11);
            typedArray.recycle();
        }

        removeAllViews();
        // With a count of 0 nothing is inflated and dots stays null, so selectDot and setDotSize
        // need at least one dot.
        if (dotCount != 0) {
            dots = new ImageView[dotCount];
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout
                    .view_navigation_dot, this);
            LinearLayout llDotContainer = rootView.findViewById(R.id.ll_dot_container);
            dots[0] = rootView.findViewById(R.id.img_dot_first);
            if (dotCount > 1) {
                // The first dot comes from the inflated layout, and each further dot is a new
                // ImageView with the spacing as its start margin, so 4 dots get 3 gaps.
                for (int i = 1; i < dotCount; i++) {
                    ImageView imageView = new ImageView(getContext());
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    layoutParams.setMarginStart(DensityUtils.dpToPx(dotMargin));
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(layoutParams);
                    llDotContainer.addView(imageView);
                    dots[i] = imageView;
                }
            }
        }
    }

    public final void selectDot(int position) {
        // Every dot is reset before the chosen one is marked, so exactly one stays selected;
        // position must be 0 to dotCount - 1.
        for (ImageView imageView : dots) {
            imageView.setImageResource(R.drawable.shape_bg_navigation_dot_not_selected);
        }
        dots[position].setImageResource(R.drawable.shape_bg_navigation_dot_selected);
    }

    public void setDotSize(int dpSize) {
        for (View dot : dots) {
            ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
            // Both sides get the same value, so each dot becomes a square of dpSize converted to
            // px.
            layoutParams.width = DensityUtils.dpToPx(dpSize);
            layoutParams.height = DensityUtils.dpToPx(dpSize);
            dot.setLayoutParams(layoutParams);
        }
    }
}
