/*
 * Upgrade and license screen built on BaseRalviLinActivity and driven by RalviLinPresenter.
 * initViews sets the window bars and the screenshot flag, inflates the layout, draws the gradient
 * title and wires the SKU list and buttons. The presenter then calls back: showEmpty shows the
 * loading state, showItems fills the SKU list and picks the recommended SKU, onSelect shows an
 * owned subscription or lifetime license, and onSelectFile opens a downgrade dialog.
 * getSkuConfigJson supplies the SKU list from remote config, or a built-in JSON if none is set.
 */
package com.drasavik.main.ui.activity;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.RestoreClickListener;

import app.download4.LicenseSkuAdapter;

import app.ui.listeners.LicenseClickListener;
import app.ui.listeners.MediaActionClickListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.license.ui.activity.BaseRalviLinActivity;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import app.settings2.AppPrefs;

import common.Logger2;

import app.dialog.DowngradeDialogFragment;

import insets.Api26WindowController;
import insets.Api30WindowController;
import insets.Api35WindowController;
import insets.DecorViewHelper;
import insets.LegacyWindowController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import billing.Sku;
import billing.SkuListConfig;
import license.ShowTaskTask;

import app.view.BaseView;

import app.listeners.MultiActionClickListener;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import remoteconfig.RemoteConfig;

import license.LicenseUiHelper;

import app.util.AndroidUtil;

@PresenterBinding(RalviLinPresenter.class)
public class AppRalviLinActivity extends BaseRalviLinActivity<BaseView> {
    public static final Logger2 logger = Logger2.fromClass(AppRalviLinActivity.class);

    public LinearLayout toPurchaseLayout;
    public LinearLayout purchasedLayout;
    public TextView licenseTypeView;
    public TextView expireDateView;
    public View loadingView;
    public View purchaseLayout;
    public Button purchaseButton;
    public LicenseSkuAdapter upgradeOptionsAdapter;
    public TextView offerTipsView;
    public TextView purchaseTipsView;
    public TextView manageSubsView;

    /**
     * Holds the SKU whose texts updateSkuViews shows; showItems sets it to null when the
     * recommended index does not fit the list.
     */
    public Sku selectedSku;

    @Override
    public final void initViews() {
        AndroidUtil.applyNavigationBarLight(getWindow(), false);
        {
            Window window = getWindow();
            View decorView = window.getDecorView();
            DecorViewHelper helper = new DecorViewHelper(decorView);

            // Chooses a window controller by API level, for example the Api30 controller on API
            // 33, and asks each for a non-light status bar.
            int sdkInt = Build.VERSION.SDK_INT;
            (sdkInt >= 35 ? new Api35WindowController(window, helper)
                    : sdkInt >= 30 ? new Api30WindowController(window, helper)
                    : sdkInt >= 26 ? new Api26WindowController(window, helper)
                    : new LegacyWindowController(window, helper)).setLightStatusBar(false);
        }

        // FLAG_SECURE is set only when the pref has been turned off; it defaults to allowing
        // screenshots.
        if (!AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_license);
        loadingView = findViewById(R.id.v_loading_price);
        purchaseLayout = findViewById(R.id.rl_purchase);
        TextView restorePurchaseView = (TextView) findViewById(R.id.tv_restore_purchase);
        restorePurchaseView.setOnClickListener(new RestoreClickListener(this, 2));
        // Underlines the text so it reads as a link.
        restorePurchaseView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        offerTipsView = (TextView) findViewById(R.id.tv_offer_full_tips);
        manageSubsView = findViewById(R.id.tv_manager_subs);
        manageSubsView.setOnClickListener(new MultiActionClickListener(this, 0));
        manageSubsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        TextView thankSupportView = findViewById(R.id.tv_thanks_support);
        {
            // The gradient runs from x 0 to the measured width of the current text, so colour 1
            // starts at the left edge and colour 2 ends at the right; CLAMP keeps the end colours
            // beyond that span. The plain text colour is set first so the text still has a colour
            // if the shader is not used, and invalidate redraws the view with the shader.
            int[] colors = new int[]{getColor(R.color.pro_gradient_start), getColor(R.color.pro_gradient_end)};
            float[] positions = new float[]{0.0F, 1.0F};
            thankSupportView.setTextColor(getColor(R.color.pro_gradient_start));
            // 渐变色标题
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, thankSupportView.getPaint().measureText(thankSupportView.getText().toString()),
                    thankSupportView.getTextSize(), colors, positions, Shader.TileMode.CLAMP);
            thankSupportView.getPaint().setShader(gradient);
            thankSupportView.invalidate();
        }

        purchaseTipsView = findViewById(R.id.tv_purchase_tips);
        purchaseButton = (Button) findViewById(R.id.btn_purchase);
        purchaseButton.setOnClickListener(new MediaActionClickListener(this, 2));
        ThinkRecyclerView rvUpgradeOptions = findViewById(R.id.rv_upgrade_options);
        rvUpgradeOptions.setHasFixedSize(true);
        this.upgradeOptionsAdapter = new LicenseSkuAdapter(this, new com.applovin.impl.sdk.nativeAd.j_2(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvUpgradeOptions.setLayoutManager(linearLayoutManager);
        rvUpgradeOptions.setAdapter(this.upgradeOptionsAdapter);

        this.toPurchaseLayout = findViewById(R.id.ll_to_purchase);
        this.purchasedLayout = findViewById(R.id.ll_purchased);
        this.licenseTypeView = findViewById(R.id.tv_license_type);
        this.expireDateView = findViewById(R.id.tv_expire_date);
        findViewById(R.id.iv_close).setOnClickListener(new LicenseClickListener(this, 1));
        AndroidUtil.applyViewInsets(7, findViewById(R.id.iv_close));
        AndroidUtil.applyViewInsets(13, findViewById(R.id.rl_purchase));
    }

    /**
     * A null SKU is logged and every view keeps its previous text. The tip views become INVISIBLE
     * rather than GONE, so the layout keeps their space.
     */
    public final void updateSkuViews(Sku skuInfo) {
        if (skuInfo == null) {
            logger.error("updateClaimTv sku == null", null);
            return;
        }

        // SKUs with a free trial ask the user to try for free; all others ask them to upgrade.
        purchaseButton.setText(getString(skuInfo.hasFreeTrial() ? R.string.try_for_free : R.string.upgrade_to_pro));

        String offerTips = LicenseUiHelper.getOfferTips(this, skuInfo);
        if (!TextUtils.isEmpty(offerTips)) {
            offerTipsView.setVisibility(View.VISIBLE);
            offerTipsView.setText(offerTips);
        } else {
            offerTipsView.setVisibility(View.INVISIBLE);
        }

        String purchaseTips = LicenseUiHelper.getPurchaseTips(this, skuInfo);
        if (!TextUtils.isEmpty(purchaseTips)) {
            purchaseTipsView.setVisibility(View.VISIBLE);
            purchaseTipsView.setText(purchaseTips);
        } else {
            purchaseTipsView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showEmpty() {
        // The loading view replaces both the purchase and the purchased layouts until the
        // presenter responds.
        loadingView.setVisibility(View.VISIBLE);
        toPurchaseLayout.setVisibility(View.GONE);
        purchasedLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSelect(ShowTaskTask result) {
        loadingView.setVisibility(View.GONE);
        purchasedLayout.setVisibility(View.VISIBLE);
        toPurchaseLayout.setVisibility(View.GONE);
        if (result.getType() == 1) {
            // The stored timestamp is in seconds; for example 100 becomes 100000 ms before it is
            // formatted in the device's default locale.
            long expireAt = result.json.optLong("expires_timestamp") * 1000L;
            Date date = new Date();
            date.setTime(expireAt);
            String expireTime = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(date);
            expireDateView.setText(getString(R.string.expire_time, expireTime));
            licenseTypeView.setText(getString(R.string.subscription));
            manageSubsView.setVisibility(View.VISIBLE);
            return;
        }
        expireDateView.setVisibility(View.GONE);
        licenseTypeView.setText(getString(R.string.lifetime));
        manageSubsView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSelectFile(String sn) {
        // Passes the given sn on to the downgrade dialog.
        DowngradeDialogFragment.newInstance(3, sn).showSafely(this, "VDLicenseDowngradeDialogFragment");
    }

    @Override
    public final String getSkuConfigJson() {
        RemoteConfig config = RemoteConfig.getInstance();
        String defVal = "{\n" +
                "  \"iab_product_items\": [\n" +
                "    {\n" +
                "      \"iab_item_type\": \"subs\",\n" +
                "      \"product_item_id\": \"pdownloader.subscription_1m_01\",\n" +
                "      \"subscription_period\": \"1m\",\n" +
                "      \"support_free_trial\": true,\n" +
                "      \"free_trial_days\": 3\n" +
                "    },\n" +
                "    {\n" +
                "      \"iab_item_type\": \"subs\",\n" +
                "      \"product_item_id\": \"pdownloader.subscription_1y_01\",\n" +
                "      \"subscription_period\": \"1y\",\n" +
                "      \"discount_percent\": 0.2\n" +
                "    },\n" +
                "    {\n" +
                "      \"iab_item_type\": \"iap\",\n" +
                "      \"product_item_id\": \"pdownloader.inapp_lifetime_01\",\n" +
                "      \"discount_percent\": 0.6\n" +
                "    }\n" +
                "  ],\n" +
                "  \"recommended_iab_item_id\": \"pdownloader.subscription_1y_01\"\n" +
                "}";
        // Uses the remote value of app/sku_list when there is one, otherwise the built-in JSON
        // above. That JSON lists a monthly subscription with a 3-day trial, a yearly subscription
        // with 0.2 discount, and a lifetime in-app item with 0.6 discount, and recommends the
        // yearly subscription.
        return config.getConfigValueOrDefault(config.getConfigValue("app", "sku_list"), defVal);
    }

    @Override
    public final void showItems(ArrayList skus, SkuListConfig selectedPlan) {
        loadingView.setVisibility(View.GONE);
        toPurchaseLayout.setVisibility(View.VISIBLE);
        purchaseLayout.setVisibility(View.VISIBLE);

        LicenseSkuAdapter adapter = this.upgradeOptionsAdapter;
        // The adapter's list and plan are replaced before the recommended SKU is looked up, so the
        // lookup reads the new data.
        adapter.skus = skus;
        adapter.selectedPlan = selectedPlan;
        adapter.notifyDataSetChanged();
        Sku sku = null;
        SkuListConfig selection = this.upgradeOptionsAdapter.selectedPlan;
        int position = selection != null ? selection.recommendedIndex : -1;
        // The recommended SKU is picked only if its index falls inside the list: index 1 of three
        // SKUs selects the second, while index 3 leaves sku null.
        if (position >= 0 && selection.recommendedIndex >= 0) {
            ArrayList adapterSkus = this.upgradeOptionsAdapter.skus;
            if (adapterSkus != null && adapterSkus.size() > selection.recommendedIndex) {
                sku = (Sku) this.upgradeOptionsAdapter.skus.get(this.upgradeOptionsAdapter.selectedPlan.recommendedIndex);
            }
        }
        selectedSku = sku;
        updateSkuViews(sku);
    }

    @Override
    public final void hideList() {
        // Only the loading view is hidden; the other layouts keep their visibility.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public final int getTitleBarMode() {
        return 0;
    }
}
