package app.scroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import recyclerview.helpers.LinearLayoutHelper;
import recyclerview.helpers.ViewHelper;

/**
 * Scroll thumb of a list: a track (firstView) along the container's end edge, a thumb
 * (secondView) placed by the list's scroll position, and a label with the current section.
 * app.ui.tasks.MultiStepLayoutTask (case 1) lays them out.
 */
public class StickyHeaderHelper {
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final AppCompatTextView label;
    public final ViewHelper helper;
    public int firstWidth;
    public int secondWidth;
    public int secondHeight;
    public int offset;
    public boolean visible;

    public StickyHeaderHelper(ViewGroup container, View track, View thumb, AppCompatTextView label, ViewHelper helper) {
        this.container = container;
        this.firstView = track;
        this.secondView = thumb;
        this.label = label;
        this.helper = helper;
    }

    public Rect getPadding() {
        return new Rect(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), container.getPaddingBottom());
    }

    /** Reads the children's sizes and places the thumb by the list's scroll position. */
    public void measure() {
        firstWidth = firstView.getMeasuredWidth();
        secondWidth = secondView.getMeasuredWidth();
        secondHeight = secondView.getMeasuredHeight();
        RecyclerView list = ((LinearLayoutHelper) helper).recyclerView;
        int range = list.computeVerticalScrollRange();
        int extent = list.computeVerticalScrollExtent();
        visible = range > extent;
        Rect padding = getPadding();
        int track = container.getHeight() - padding.top - padding.bottom - secondHeight;
        offset = visible && track > 0 ? (int) ((long) track * list.computeVerticalScrollOffset() / (range - extent)) : 0;
    }

    public void layoutChild(View child, int left, int top, int right, int bottom) {
        child.layout(left, top, right, bottom);
    }
}
