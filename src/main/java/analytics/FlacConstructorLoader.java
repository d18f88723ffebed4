/*
 * Groups three small callbacks and a helper. The callbacks read a global system setting by key,
 * cast a consumer argument to a player listener and do nothing more with it, and reflectively look
 * up a FLAC extractor constructor. The helper joins two strings.
 */
package analytics;

import android.content.ContentResolver;
import android.provider.Settings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.media3.extractor.Extractor;
import extractor.ExtractorRegistry;
import v4.ConsumerRegistry;

public final class FlacConstructorLoader implements ConsumerRegistry.Consumer2, com.applovin.impl.sdk.m_2.d_2, ExtractorRegistry.ExtractorLoaderRegistry.ConstructorLoader {

    @Override
    public String a(ContentResolver contentResolver, String key) {
        // Reads Settings.Global, not Settings.System, and returns null when the key has no value.
        return Settings.Global.getString(contentResolver, key);
    }

    @Override
    public void invoke(Object output) {
        androidx.media3.common.Player.Listener target = (androidx.media3.common.Player.Listener) output;
    }

    public static String concatStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    // Returns the FLAC extractor constructor only when the native FLAC library is available
    @Override
    public Constructor <? extends Extractor> loadConstructor() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Loading by name keeps the FLAC module optional at compile time; if the class is absent,
        // ClassNotFoundException reaches the caller instead of a null return.
        Class<?> c = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        Method m = c.getMethod("isAvailable");
        // isAvailable is static, hence the null receiver; the returned constructor takes a single
        // int argument.
        if (Boolean.TRUE.equals( m.invoke( null))) return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(Extractor.class).getConstructor( int.class);
            return null;
    }
}
