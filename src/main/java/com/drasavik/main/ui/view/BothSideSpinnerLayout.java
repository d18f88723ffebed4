/*
 * Inflates a two-sided selector into this ConstraintLayout and keeps its right label, two arrow
 * images and two Layer groups. Each layer gets a click listener built with this view. resetArrows
 * puts both arrows back to the down-arrow drawable, and setRightText updates the label.
 * spinnerListener is a public slot for the owner to fill; nothing here assigns it.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.MenuClickListener;
import app.ui.SelectionClickListener;
import app.ui.ValueWrapper;

import pdownloader.social.media.saver.video.downloader.R;

public class BothSideSpinnerLayout extends ConstraintLayout {
    public ValueWrapper spinnerListener;
    public final AppCompatTextView rightText;
    public final AppCompatImageView leftSpinnerImage;
    public final AppCompatImageView rightSpinnerImage;
    public final Layer leftLayer;
    public final Layer rightLayer;

    public BothSideSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument inflate attaches the children to this view, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_both_side_spinner, this);

        rightText = findViewById(R.id.tv_right);
        leftSpinnerImage = findViewById(R.id.img_spinner_left);
        rightSpinnerImage = findViewById(R.id.img_spinner_right);
        leftLayer = findViewById(R.id.left_layer);
        rightLayer = findViewById(R.id.right_layer);

        leftLayer.setOnClickListener(new SelectionClickListener(this, 0));
        rightLayer.setOnClickListener(new MenuClickListener(this, 0));
    }

    public final void resetArrows() {
        leftSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_down);
        rightSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_down);
    }

    public void setRightText(String text) {
        // Null or empty text is ignored, which leaves the previous label in place.
        if (rightText == null || TextUtils.isEmpty(text)) {
            return;
        }
        rightText.setText(text);
    }
}
