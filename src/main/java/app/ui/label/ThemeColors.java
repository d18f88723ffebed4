/*
 * Holds the text colours used for a themed label's title and subtitle.
 */
package app.ui.label;

public final class ThemeColors {

    public int titleColor;

    public int subtitleColor;
}
