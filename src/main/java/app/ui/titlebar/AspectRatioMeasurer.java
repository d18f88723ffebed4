package app.ui.titlebar;

import android.view.View;

/**
 * Aspect-ratio measure helper.
 */
public final class AspectRatioMeasurer {

    /**
     * Computes exact MeasureSpecs that keep the given aspect ratio inside the available size.
     *
     * @param widthMeasureSpec  original width spec
     * @param heightMeasureSpec original height spec
     * @param drawableWidth     width of the aspect ratio
     * @param drawableHeight    height of the aspect ratio
     * @return adjusted {@code {widthSpec, heightSpec}}
     */
    public static int[] measureWithAspectRatio(
            int widthMeasureSpec,
            int heightMeasureSpec,
            int drawableWidth,
            int drawableHeight) {

        // A non-positive ratio side would divide by zero below, so both specs pass through
        // unchanged.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return new int[]{widthMeasureSpec, heightMeasureSpec};
        }

        int widthSize  = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        if (widthSize <= 0 && heightSize <= 0) {
            return new int[]{widthMeasureSpec, heightMeasureSpec};
        }

        // Integer division truncates. For example, width 301 at a 16:9 ratio gives 301 * 9 / 16 =
        // 169.
        int heightFromWidth = widthSize * drawableHeight / drawableWidth;

        // Fit by width when the height is unconstrained (size 0) or the derived height fits.
        // Otherwise fit by height, which also covers a zero width.
        if (widthSize > 0 && (heightSize <= 0 || heightFromWidth <= heightSize)) {
            return new int[]{
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(heightFromWidth, View.MeasureSpec.EXACTLY)
            };
        } else {
            int adjustedWidth = drawableWidth * heightSize / drawableHeight;
            return new int[]{
                    View.MeasureSpec.makeMeasureSpec(adjustedWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY)
            };
        }
    }
}
