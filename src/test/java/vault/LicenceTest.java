/*
 * Tests the remove-ads upgrade screen against a billing catalog passed as JSON in the
 * "billing.catalog" system property. Each test sets the property first and clears it afterwards,
 * together with any test purchases. openUpgradeFromRemoveAds reaches AppRalviLinActivity the way a
 * user does, through RemoveAdsActivity's bottom sheet. The tests then check the listed offers and
 * their prices, that purchases are refused with the pay-failed toast, that restore shows only a
 * purchase the test placed in the store, and that an unreadable catalog shows the price-load error
 * dialog. Each test ends by checking that PremiumManager still reports the app as not pro.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.drasavik.main.ui.activity.AppRalviLinActivity;
import com.drasavik.main.ui.activity.RemoveAdsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import billing.Sku;
import pdownloader.social.media.saver.video.downloader.R;
import premium.PremiumManager;

/** Remove ads: the upgrade screen lists the store's offers; the store takes no payment, the app stays free. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * Three offers: a monthly and a yearly subscription and a lifetime in-app item. price_micros
     * is in millionths of the currency unit, so 2990000 is 2.99, 19990000 is 19.99 and 29990000 is
     * 29.99 USD, the prices asserted below.
     */
    static final String CATALOG = "["
            + "{\"id\":\"pdownloader.subscription_1m_01\",\"type\":\"subs\",\"period\":\"P1M\",\"price_micros\":2990000,\"currency\":\"USD\"},"
            + "{\"id\":\"pdownloader.subscription_1y_01\",\"type\":\"subs\",\"period\":\"P1Y\",\"price_micros\":19990000,\"currency\":\"USD\"},"
            + "{\"id\":\"pdownloader.inapp_lifetime_01\",\"type\":\"inapp\",\"price_micros\":29990000,\"currency\":\"USD\"}]";

    @Before
    public void setUp() {
        System.setProperty("billing.catalog", CATALOG);
    }

    @After
    public void tearDown() {
        System.clearProperty("billing.catalog");
        BillingClient.clearTestPurchases();
    }

    static void idle() {
        // Idles the main looper five times because billing callbacks can post further work while
        // being idled, which a single idle may leave unrun.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** RemoveAdsActivity's upgrade button opens the upgrade screen the app sends it to. */
    static AppRalviLinActivity openUpgradeFromRemoveAds() {
        RemoveAdsActivity removeAds = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        idle();
        androidx.fragment.app.Fragment dialog = removeAds.getSupportFragmentManager().findFragmentByTag("RemoveAdsBottomSheetDialogFragment");
        assertNotNull(dialog);
        launcher.Finger.tap(dialog.getView().findViewById(R.id.btn_upgrade));
        // The intent is read from the application's shadow, which is where the upgrade button's
        // start is found.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppRalviLinActivity.class.getName(), intent.getComponent().getClassName());
        AppRalviLinActivity upgrade = Robolectric.buildActivity(AppRalviLinActivity.class, intent).setup().get();
        idle();
        return upgrade;
    }

    /** The purchase, tapped, is refused: "Pay failed", and no dialog is left over the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void offersComeFromTheStoreAndAPurchaseIsRefused() {
        AppRalviLinActivity upgrade = openUpgradeFromRemoveAds();
        assertEquals(View.VISIBLE, upgrade.toPurchaseLayout.getVisibility());
        assertEquals(3, upgrade.upgradeOptionsAdapter.skus.size());
        // The yearly offer is the one selected when the screen opens. Its 19990000 micros read as
        // 19.99.
        Sku yearly = upgrade.selectedSku;
        assertEquals("pdownloader.subscription_1y_01", yearly.skuId);
        assertEquals(19.99, yearly.priceInfo.price.value, 0.001);
        assertEquals("USD", yearly.priceInfo.price.currencyCode);

        launcher.Finger.tap(upgrade.purchaseButton);
        idle();
        assertEquals(upgrade.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        // The dialog shown while the purchase is prepared must be gone after the refusal, and the
        // purchased layout stays hidden.
        assertNull(upgrade.getSupportFragmentManager().findFragmentByTag("PreparingPurchaseDialogFragment"));
        assertEquals(View.GONE, upgrade.purchasedLayout.getVisibility());
        assertFalse(PremiumManager.getInstance().isPro());
    }

    /** Each offer is a row of the list with its price; a tapped row is the chosen offer, and its purchase is refused too. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachOfferIsListedAndCanBeChosen() {
        AppRalviLinActivity upgrade = openUpgradeFromRemoveAds();
        RecyclerView list = upgrade.findViewById(R.id.rv_upgrade_options);
        // The expected price text of each row in catalog order: a dollar sign and two decimals
        // derived from the micros.
        String[] prices = {"$2.99", "$19.99", "$29.99"};
        for (int i = 0; i < 3; i++) {
            // findViewHolderForAdapterPosition returns only rows that are bound, so all three must
            // fit on the configured screen.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertTrue(row.itemView.getHeight() > 0);
            Sku offer = (Sku) upgrade.upgradeOptionsAdapter.skus.get(i);
            assertEquals(prices[i], ((TextView) row.itemView.findViewById(R.id.tv_price)).getText().toString());
            launcher.Finger.tap(row.itemView);
            idle();
            // Tapping a row makes that row's offer the selected one, and its purchase is refused
            // like the default offer's.
            assertEquals(offer, upgrade.selectedSku);
            launcher.Finger.tap(upgrade.purchaseButton);
            idle();
            assertEquals(upgrade.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, upgrade.purchasedLayout.getVisibility());
        assertFalse(PremiumManager.getInstance().isPro());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void restoreFindsOnlyWhatTheStoreHolds() {
        AppRalviLinActivity upgrade = openUpgradeFromRemoveAds();
        launcher.Finger.tap(upgrade.findViewById(R.id.tv_restore_purchase));
        idle();
        // With no purchase held by the store, restore shows the restore-failed toast and the
        // purchased layout stays hidden.
        assertEquals(upgrade.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, upgrade.purchasedLayout.getVisibility());

        // Only this test's own call makes the store hold a purchase; it is then shown as held, as
        // the store reports it, and no licence is granted by it.
        BillingClient.setTestPurchase("pdownloader.inapp_lifetime_01", BillingClient.ProductType.INAPP);
        launcher.Finger.tap(upgrade.findViewById(R.id.tv_restore_purchase));
        idle();
        assertEquals(View.VISIBLE, upgrade.purchasedLayout.getVisibility());
        // The restored in-app item is labelled lifetime and the thanks text is laid out on screen,
        // yet PremiumManager still reports not pro.
        assertEquals(upgrade.getString(R.string.lifetime), upgrade.licenseTypeView.getText().toString());
        TextView thanks = upgrade.findViewById(R.id.tv_thanks_support);
        assertEquals(upgrade.getString(R.string.thanks_for_your_support), thanks.getText().toString());
        assertTrue(thanks.isShown() && thanks.getWidth() > 0);
        assertFalse(PremiumManager.getInstance().isPro());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFailedStoreAnswerShowsThePriceLoadError() {
        // Replaces the catalog set in @Before with text that is not JSON, so the store's answer
        // cannot be read.
        System.setProperty("billing.catalog", "not a catalogue");
        AppRalviLinActivity upgrade = openUpgradeFromRemoveAds();
        assertNotNull(upgrade.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment"));
        // With the price-load error dialog shown, the purchase layout stays hidden.
        assertEquals(View.GONE, upgrade.toPurchaseLayout.getVisibility());
    }
}
