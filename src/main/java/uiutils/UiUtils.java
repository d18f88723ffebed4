/*
 * Colours a whole string for a TextView by wrapping it in a SpannableString.
 */
package uiutils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class UiUtils {
    /**
     * The text in the given color.
     */
    public static CharSequence highlightText(Context context, int colorRes, String text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers 0 to text.length(); EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // end uncoloured.
        spannable.setSpan(new ForegroundColorSpan(context.getColor(colorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
