/*
 * Text countdown that shows its container on the first update, then puts the remaining whole
 * seconds into a skip prompt.
 */
package app.countdown;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.impl.a9_2;

public final class TextCountDownView extends CountDownView {
    public RelativeLayout container;
    public TextView textView;

    public TextCountDownView(Context context) {
        super(context);
    }

    @Override
    public final void updateProgress(int i, int i2) {
        // 8 is View.GONE and 0 is VISIBLE; container and textView must already be set, as the
        // factory does.
        if (this.container.getVisibility() == 8) {
            this.container.setVisibility(0);
        }
        this.textView.setText(a9_2.a((i2 - i) / 1000 + 1, "You can skip\nad in ", "s"));
    }
}
