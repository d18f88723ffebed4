package loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A site's icon for Glide, by the site's host name: its /favicon.ico. */
public final class ItemLoader implements ModelLoader<ItemLoader.Item, InputStream> {

    /** A site, named by its host (e.g. "example.com"). */
    public interface Item {
        String getName();
    }

    public static final class Factory implements ModelLoaderFactory<Item, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<Item, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ItemLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Item item, int width, int height, @NonNull Options options) {
        String host = item.getName();
        return new LoadData<>(new ObjectKey("favicon:" + host), new StreamFetcher() {
            private HttpURLConnection connection;

            @Override
            protected InputStream open() throws IOException {
                connection = (HttpURLConnection) new URL("https://" + host + "/favicon.ico").openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for the icon of " + host);
                }
                return connection.getInputStream();
            }

            @Override
            public void cleanup() {
                super.cleanup();
                if (connection != null) {
                    connection.disconnect();
                }
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                return DataSource.REMOTE;
            }
        });
    }

    @Override
    public boolean handles(@NonNull Item item) {
        return item.getName() != null && !item.getName().isEmpty();
    }
}
