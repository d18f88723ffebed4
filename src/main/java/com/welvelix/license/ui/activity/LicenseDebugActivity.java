/*
 * Debug screen for license state. onCreate sets the layout and a title bar with a back button,
 * then setupItems fills a ThinkList with two action rows (ids 3 and 1) and two toggles (ids 2 and
 * 4). The toggles start from flags read from DebugConfig's preference store. All actions share one
 * LicenseCallback and all toggles share one PreviewCallback, both created in the constructor.
 * QueryCallback handles a purchase query by consuming each in-app purchase it returns, wrapping a
 * ConsumeCallback in a DownloadBillingHolder.
 */
package com.welvelix.license.ui.activity;

import android.os.Bundle;

import app.callbacks.LicenseCallback;
import app.callbacks.PreviewCallback;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.ViewActionClickHandler;

import licensedebug.DebugConfig;

import java.util.ArrayList;

import app.mvp.PresenterLifecycle;

import oq.ActionItem;
import oq.ItemAdapter;
import com.welvelix.common.ui.thinklist.ThinkItem;

import pdownloader.social.media.saver.video.downloader.R;

import prefs.PreferenceStore;

public class LicenseDebugActivity extends ThemedBaseActivity<PresenterLifecycle> {

    public static final int DEFAULT_VALUE = 0;
    public static final int TAB_COUNT = 0;
    public static int sState = 0;

    /** Consumes every in-app purchase the store reports (so it can be bought again). */
    public static final class QueryCallback implements app.billing.BillingManager.PurchaseCallback {
        /**
         * Used for toasts and passed on to each ConsumeCallback.
         */
        public final LicenseDebugActivity activity;

        public QueryCallback(LicenseDebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(model.PurchasesResult result) {
            // An empty result only shows a toast, and no consume calls are made.
            if (result.inAppPurchases.isEmpty()) {
                android.widget.Toast.makeText(activity.getApplicationContext(), "No in app purchases", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            for (com.android.billingclient.api.Purchase purchase : result.inAppPurchases) {
                // Issues one consume call per purchase, each with its own callback wrapper.
                app.billing.BillingManager.getInstance().consume(purchase,
                        new app.billing.DownloadBillingHolder(new ConsumeCallback(activity)));
            }
        }

        @Override
        public void onFailure(billing.BillingError error) {
            // The error is appended to the message through its string form.
            android.widget.Toast.makeText(activity.getApplicationContext(), "Query purchases failed: " + error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Hears a consume of this screen. */
    public static final class ConsumeCallback {
        /**
         * Only holds the activity; this class defines no behaviour of its own.
         */
        public final LicenseDebugActivity val$a;

        public ConsumeCallback(LicenseDebugActivity activity) {
            this.val$a = activity;
        }
    }

    /**
     * Created once in the constructor, so every row shares the same two listener instances.
     */
    public final LicenseCallback itemClickListener;
    public final PreviewCallback toggleClickListener;


    public LicenseDebugActivity() {
        this.itemClickListener = new LicenseCallback(this, 1);
        this.toggleClickListener = new PreviewCallback(this, 4);

    }

    public final void setupItems() {
        ArrayList<ThinkItem> items = new ArrayList<>();

        final ThinkItem lifetimeitem = new ActionItem(this, 3, "Open demo purchase page");
        // The action rows share this one listener and are told apart by their ids, 3 and 1.
        LicenseCallback itemListener = this.itemClickListener;
        lifetimeitem.setThinkItemClickListener(itemListener);
        items.add(lifetimeitem);


        final ThinkItem item_action = new ActionItem(this, 1, "Consume all in app purchases");
        item_action.setThinkItemClickListener(itemListener);
        items.add(item_action);


        PreferenceStore instance = DebugConfig.proxy;
        // The toggle's initial state is whatever is stored, defaulting to off.
        boolean downgrade = instance.getBoolean(this, "always_check_license_when_enter_main_ui ", false);

        final ToggleItem itemCheckDowngrade = new ToggleItem(this, 2,"Always Check Downgrade When Enter Main UI", downgrade);
        PreviewCallback toggleListener = this.toggleClickListener;
        itemCheckDowngrade.setToggleButtonClickListener(toggleListener);
        items.add(itemCheckDowngrade);

        // The Test Pro toggle starts from the "test_pro_license" flag, defaulting to false.
        boolean testPro = instance.getBoolean(this, "test_pro_license", false);



        final ToggleItem itemTestPro = new ToggleItem(this, 4, "Test Pro", testPro);
        itemTestPro.setToggleButtonClickListener(toggleListener);
        items.add(itemTestPro);

        final ThinkList thinkList = findViewById(R.id.tlv_data);
        // Clears any rows already in the list before the new adapter is set.
        thinkList.removeAllViews();

        ItemAdapter adapter = new ItemAdapter(items);
        thinkList.setAdapter(adapter);




    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById can find the title bar and the list.
        setContentView(R.layout.activity_license_debug);
        TitleBar titleBar = findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle("App License Debug");

        titleBarConfigure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ViewActionClickHandler(this, 1));

        // Applies the title and back button set on the configure object.
        titleBarConfigure.apply();

        // Runs after setContentView, because it looks up the list view by id.
        setupItems();
    }


}
