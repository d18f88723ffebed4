package fonts;

import android.graphics.Typeface;

/**
 * Holds the typeface of screen titles (the app's title font, style.AdSettings.Fonts).
 */
public final class FontManager {
    public static final FontManager instance = new FontManager();
    public Typeface typeface = style.AdSettings.Fonts.typeface;
}
