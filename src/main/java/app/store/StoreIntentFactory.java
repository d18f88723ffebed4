package app.store;

import android.content.Intent;
import android.net.Uri;

/**
 * The store's page of a subscription (where it is resumed or managed) for the app's package.
 */
public final class StoreIntentFactory {
    private StoreIntentFactory() {
    }

    public static Intent create(String sku, String packageName) {
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                .appendQueryParameter("sku", sku)
                .appendQueryParameter("package", packageName)
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
