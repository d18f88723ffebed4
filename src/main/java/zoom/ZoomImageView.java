package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the photo viewers zoom and pan: the base matrix fits the bitmap into the view, the
 * translation matrix holds the user's zoom and pan on top of it.
 */
public class ZoomImageView extends AppCompatImageView {
    public ImageHolder holder = new ImageHolder();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix translationMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    /** Scale of the base matrix: below 1 when the bitmap is shown smaller than its natural size. */
    public float initialScale = 1f;
    public float minZoom = 1f;
    public float maxZoom = 4f;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setImageHolder(ImageHolder holder) {
        this.holder = holder;
        setImageBitmap(holder.bitmap);
        translationMatrix.reset();
        fitBase();
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitBase();
            setImageMatrix(getImageViewMatrix());
        }
    }

    private void fitBase() {
        baseMatrix.reset();
        if (holder.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float w = holder.bitmap.getWidth(), h = holder.bitmap.getHeight();
        initialScale = Math.min(getWidth() / w, getHeight() / h);
        baseMatrix.postScale(initialScale, initialScale);
        baseMatrix.postTranslate((getWidth() - w * initialScale) / 2, (getHeight() - h * initialScale) / 2);
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(translationMatrix);
        return displayMatrix;
    }

    /** The user's zoom over the fitted image. */
    public float getScale() {
        translationMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Scales to the given zoom around a point at once. */
    public void scaleTo(float scale, float centerX, float centerY) {
        float delta = scale / getScale();
        translationMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    /** Scales to the given zoom around a point and keeps the image in view. */
    public void zoomTo(float scale, float centerX, float centerY) {
        scaleTo(scale, centerX, centerY);
        center();
    }

    public void zoomToPoint(float scale, float x, float y) {
        zoomTo(scale, x, y);
    }

    public void zoomToCenter(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** A short bounce of the whole view from one relative scale to another around a point. */
    public void animateZoom(float from, float to, float centerX, float centerY) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
        animation.setDuration(300);
        startAnimation(animation);
    }

    /** Centres an image smaller than the view and keeps a larger one from leaving an edge free. */
    public void center() {
        if (holder.bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, holder.bitmap.getWidth(), holder.bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        translationMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
}
