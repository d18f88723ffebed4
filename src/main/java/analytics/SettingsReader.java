/*
 * Reads a setting by key from Settings.System, offers an integer helper, and has a consumer that
 * only casts its argument.
 */
package analytics;

import android.content.ContentResolver;
import android.provider.Settings;

import v4.ConsumerRegistry;

public final class SettingsReader implements ConsumerRegistry.Consumer2, com.applovin.impl.sdk.m_2.d_2 {

    @Override
    public String a(ContentResolver contentResolver, String key) {
        return Settings.System.getString(contentResolver, key);
    }

    public static int scaleAndDivide(int a, int b, int c, int d) {
        // Example: a 3, b 4, c 2 and d 5 give (12 + 2) / 5 = 2 after truncation; d of 0 throws
        // ArithmeticException.
        return (b * a + c) / d;
    }

    @Override
    public void invoke(Object output) {
        androidx.media3.common.Player.Listener target = (androidx.media3.common.Player.Listener) output;
    }
}
