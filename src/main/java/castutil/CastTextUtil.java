package castutil;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

/** Texts of the cast help screens: formatted text, and help texts whose product names are links. */
public final class CastTextUtil {
    private CastTextUtil() {
    }

    /** Shows text with its HTML marks (bold, line breaks) applied. */
    public static void bindText(TextView view, String text) {
        view.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Shows the help text formatRes filled with the three product names, each name a link in
     * linkColor that goes to its listener.
     */
    public static void bindHelpText(Context context, TextView view, int formatRes, String first, String second,
                                    String third, int linkColor, View.OnClickListener firstListener,
                                    View.OnClickListener secondListener, View.OnClickListener thirdListener) {
        String text = context.getString(formatRes, first, second, third);
        SpannableString spannable = new SpannableString(text);
        link(spannable, text, first, linkColor, firstListener);
        link(spannable, text, second, linkColor, secondListener);
        link(spannable, text, third, linkColor, thirdListener);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannable);
        view.setHighlightColor(0);
    }

    static void link(SpannableString spannable, String text, String part, int color, View.OnClickListener listener) {
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ClickableLinkSpan(listener, part, color), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
