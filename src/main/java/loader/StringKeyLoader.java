package loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.media.model.StringKey;

/**
 * An image on the web for Glide (a download's thumbnail, an author's icon): fetched from the key's
 * address with the page it came from as Referer and, when given, the page's User-Agent.
 */
public final class StringKeyLoader implements ModelLoader<StringKey, InputStream> {
    public final Context context;

    public StringKeyLoader(Context context) {
        this.context = context;
    }

    public static final class Factory implements ModelLoaderFactory<StringKey, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<StringKey, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringKeyLoader(context);
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StringKey key, int width, int height, @NonNull Options options) {
        return new LoadData<>(key, new StreamFetcher() {
            private HttpURLConnection connection;

            @Override
            protected InputStream open() throws IOException {
                connection = (HttpURLConnection) new URL(key.key).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // alias is the preferred Referer. suffix is the Referer only when alias is not a
                // web address and suffix is. If neither is a web address, no Referer is sent.
                if (isWebAddress(key.alias)) {
                    connection.setRequestProperty("Referer", key.alias);
                } else if (isWebAddress(key.suffix)) {
                    connection.setRequestProperty("Referer", key.suffix);
                }
                if (!TextUtils.isEmpty(key.suffix) && !isWebAddress(key.suffix)) {
                    connection.setRequestProperty("User-Agent", key.suffix);
                }
                int code = connection.getResponseCode();
                // Integer division keeps the hundreds digit, so 200 to 299 pass, while 304 or 404,
                // for example, throw.
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + key.key);
                }
                return connection.getInputStream();
            }

            @Override
            public void cleanup() {
                // The base class closes the stream first, then the connection is released.
                super.cleanup();
                if (connection != null) {
                    connection.disconnect();
                }
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                // Reported as remote so Glide knows the data came over the network rather than
                // from the device.
                return DataSource.REMOTE;
            }
        });
    }

    static boolean isWebAddress(String value) {
        return value != null && (value.startsWith("http://") || value.startsWith("https://"));
    }

    @Override
    public boolean handles(@NonNull StringKey key) {
        return isWebAddress(key.key);
    }
}
