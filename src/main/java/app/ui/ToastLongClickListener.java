/*
 * On long press, shows the stored text as a short toast and vibrates for 50 ms when a vibrator
 * service is available; returning true consumes the long press, so no regular click follows it.
 */
package app.ui;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

public final class ToastLongClickListener implements View.OnLongClickListener {
    public final Context context;
    public final CharSequence text;

    public ToastLongClickListener(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View view) {
        CharSequence text = this.text;
        Context context = this.context;

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
        return true;
    }
}
