package fonts;

import android.graphics.Typeface;

/**
 * Holds the typeface of screen titles; null keeps the view's default.
 */
public final class FontManager {
    public static final FontManager instance = new FontManager();
    public Typeface typeface;
}
