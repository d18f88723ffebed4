package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resource look-ups callers share. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The drawable (or color, as a drawable) with the given id, for the context's theme. */
    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
