package textformat;

import android.text.Html;
import android.widget.TextView;

/** Shows a text with its HTML marks (bold, line breaks) applied. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static void setFormattedText(TextView view, String text) {
        view.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
}
