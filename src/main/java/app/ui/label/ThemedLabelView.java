/*
 * Draws a square-ish cell in the centre of its bounds, showing a title text or an icon with an
 * optional subtitle below it. Title and subtitle views are created lazily by their setters, using
 * colours from the ThemeColors given to setTheme, so setTheme must be called before setTitle or
 * setSubtitle. onMeasure chooses the cell size from the measure specs and scales the text and icon
 * to it. onLayout then centres the title and icon and places the subtitle so that it overlaps the
 * bottom of whichever of them was laid out last. code is a plain integer tag with a getter and a
 * setter.
 */
package app.ui.label;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pdownloader.social.media.saver.video.downloader.R;

@SuppressWarnings("unused")
public final class ThemedLabelView extends ViewGroup {

    public int code;
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;
    public ThemeColors theme;

    public ThemedLabelView(Context context) {
        super(context);
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        int bottom = 0;
        int offset = 0;

        // Shift title and icon up by half the subtitle height so the whole group stays centered
        if (this.subtitleView != null) {
            // For example, a 20 px tall subtitle gives an offset of -10, which lifts the title and
            // icon 10 px above centre.
            offset = -(this.subtitleView.getMeasuredHeight() / 2);
        }

        if (this.titleView != null) {
            l = (width - this.titleView.getMeasuredWidth()) / 2;
            t = (height - this.titleView.getMeasuredHeight()) / 2 + offset;
            r = this.titleView.getMeasuredWidth() + l;
            bottom = this.titleView.getMeasuredHeight() + t;
            this.titleView.layout(l, t, r, bottom);
        }

        // When both a title and an icon exist they share the same centre, and bottom ends up at
        // the icon's bottom edge.
        if (this.iconView != null) {
            l = (width - this.iconView.getMeasuredWidth()) / 2;
            t = (height - this.iconView.getMeasuredHeight()) / 2 + offset;
            r = this.iconView.getMeasuredWidth() + l;
            bottom = this.iconView.getMeasuredHeight() + t;
            this.iconView.layout(l, t, r, bottom);
        }

        if (this.subtitleView != null) {
            l = (width - this.subtitleView.getMeasuredWidth()) / 2;
            // The subtitle starts 30% of its own height above the last bottom edge, so the two
            // overlap slightly; for example, a bottom of 70 and a height of 20 give a top of 64.
            // With no title and no icon, bottom stays 0.
            t = bottom - (int) ((double) this.subtitleView.getMeasuredHeight() * 0.3D);
            r = l + this.subtitleView.getMeasuredWidth();
            b = t + this.subtitleView.getMeasuredHeight();
            this.subtitleView.layout(l, t, r, b);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = this.getSuggestedMinimumWidth();
        int height = this.getSuggestedMinimumHeight();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // EXACTLY takes the spec size, AT_MOST takes the larger of the spec size and the suggested
        // minimum, and UNSPECIFIED keeps the minimum.
        switch(widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.max(widthSize, width);
        }

        // widthSize is reused from here on to hold the height spec size.
        widthSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch(heightMode) {
            case MeasureSpec.EXACTLY:
                height = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.max(widthSize, height);
        }

        if (this.titleView != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text is half the cell height in pixels;
            // a 100 px cell gets 50 px text, and measure(0, 0) lets the text take its natural
            // size.
            this.titleView.setTextSize(0, (float)((int)((float)height * 0.5F)));
            this.titleView.measure(0, 0);
        }

        if (this.iconView != null) {
            // The icon is measured at exactly half the cell in each dimension; heightMode is
            // reused here to hold a measure spec.
            widthSize = MeasureSpec.makeMeasureSpec((int)((float)width * 0.5F), MeasureSpec.EXACTLY);
            heightMode = MeasureSpec.makeMeasureSpec((int)((float)height * 0.5F), MeasureSpec.EXACTLY);
            this.iconView.measure(widthSize, heightMode);
        }

        if (this.subtitleView != null) {
            // The subtitle text is 15% of the cell height, for example 15 px for a 100 px cell.
            this.subtitleView.setTextSize(0, (float)((int)((float)height * 0.15F)));
            this.subtitleView.measure(0, 0);
        }

        // Reports only the cell size; the children's sizes do not change it.
        this.setMeasuredDimension(width, height);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubtitle(String subtitle) {
        if (this.subtitleView == null) {
            this.subtitleView = new TextView(this.getContext());
            // Reads theme, so setTheme must come first or this line throws.
            this.subtitleView.setTextColor(this.theme.subtitleColor);
            this.subtitleView.setTypeface(Typeface.create("sans-serif", 0));
            this.subtitleView.setGravity(17);
            this.subtitleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.addView(this.subtitleView);
        }

        // The view is created once, and each later call only replaces its text.
        this.subtitleView.setText(subtitle);
    }

    public void setTheme(ThemeColors theme) {
        this.theme = theme;
        // Also sets the cell background, so a theme change restyles the whole cell and not only
        // the text colours.
        this.setBackgroundResource(R.drawable.th_bg_dialpad_cell_default_select);
    }

    public void setTitle(String text) {
        if (this.titleView == null) {
            this.titleView = new TextView(this.getContext());
            this.titleView.setTextColor(this.theme.titleColor);
            this.titleView.setTypeface(Typeface.create("sans-serif-light", 0));
            this.titleView.setGravity(17);
            this.titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.addView(this.titleView);
        }

        this.titleView.setText(text);
    }
}
