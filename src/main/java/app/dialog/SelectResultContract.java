/*
 * Passes the launch Intent through unchanged, and returns the result Intent only when the result
 * code is RESULT_OK (-1), otherwise null.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class SelectResultContract extends ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object obj) {
        return (Intent) obj;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        return i == -1 ? intent : null;
    }
}
