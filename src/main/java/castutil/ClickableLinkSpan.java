package castutil;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in a text: shown in its colour, underlined, and a tap goes to the listener. */
public final class ClickableLinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final CharSequence text;
    public final int color;

    public ClickableLinkSpan(View.OnClickListener listener, CharSequence text, int color) {
        this.listener = listener;
        this.text = text;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(true);
    }
}
