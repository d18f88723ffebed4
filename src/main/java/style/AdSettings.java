package style;

import android.graphics.Typeface;

/**
 * Shared look settings: the typeface of screen titles.
 */
public final class AdSettings {
    public static final class Fonts {
        public static final Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        public final Typeface titleTypeface = typeface;
    }

    public static final Fonts fonts = new Fonts();
}
