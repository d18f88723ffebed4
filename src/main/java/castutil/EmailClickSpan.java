package castutil;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** The support address in a text: shown in its colour, a tap goes to the listener. */
public final class EmailClickSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final int color;

    public EmailClickSpan(View.OnClickListener listener, int color) {
        this.listener = listener;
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
