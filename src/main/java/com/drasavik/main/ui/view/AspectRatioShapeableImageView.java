/*
 * Reads a width ratio and a height ratio from XML attributes, each defaulting to 0 when the
 * attribute is missing or no attribute set is given. On every measure pass it rewrites the
 * incoming measure specs through AspectRatioMeasurer before the image view's normal measuring
 * runs.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.ui.titlebar.AspectRatioMeasurer;

import styleable.AttrSets;

import com.google.android.material.imageview.ShapeableImageView;

public class AspectRatioShapeableImageView extends ShapeableImageView {
    public int widthRatio = 0;
    public int heightRatio = 0;

    public AspectRatioShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs == null) {
            return;
        }

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AttrSets.aspectRatioImageView);
        // Indices are positions in AttrSets.aspectRatioImageView: index 1 feeds the width ratio
        // and index 0 feeds the height ratio.
        widthRatio = styledAttrs.getInteger(1, 0);
        heightRatio = styledAttrs.getInteger(0, 0);
        styledAttrs.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measuredSpecs = AspectRatioMeasurer.measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec, widthRatio, heightRatio);
        super.onMeasure(measuredSpecs[0], measuredSpecs[1]);
    }
}
