/*
 * Concrete purchase screen bound to RalviLinPresenter. It takes the sku config JSON from the
 * "sku_config_json" intent extra and builds a title bar with a restore button (id 1), a list of
 * skus, and the purchase, upgraded and manage-subscription controls. Presenter callbacks switch
 * between a loading state (showEmpty), a price list (showItems) and an upgraded state (onSelect),
 * toggling the matching views and the restore button. showItems loads the adapter and passes the
 * recommended sku to updatePurchaseInfo, which sets the button label and the two tip texts.
 */
package com.welvelix.license.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DialogActionHandler;
import app.callbacks.PreviewCallbacks;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import common.Logger2;

import billing.Sku;
import billing.SkuListConfig;
import license.ShowTaskTask;

import ui.actions.FloatMuteClickListener;
import ui.actions.MultiActionClickListener;
import ui.actions.NonScrollingLinearLayoutManager;
import ui.actions.PreviewClickListener;
import ui.actions.ToolbarClickListener;

import java.util.ArrayList;

import license.sku.ItemSpacingDecoration;
import license.sku.SkuAdapter;

import app.view.BaseView;

import mvp.PresenterBinding;

import license.LicenseUiHelper;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.DensityUtils;

@PresenterBinding(RalviLinPresenter.class)
public class DemoRalviLinActivity extends BaseRalviLinActivity<BaseView> {

    public static final Logger2 logger = new Logger2("RalviLinActivity");

    /**
     * The adapter's items and selectedState fields are written directly by the callbacks below.
     */
    public SkuAdapter skuAdapter;

    public TextView claimTextView;
    public View loadingPriceView;
    public Button purchaseButton;
    public View upgradedView;
    public View priceListView;
    public Sku selectedSku;
    public TextView offerFullTipsView;
    public TitleBar titleBar;

    @Override
    public final String getSkuConfigJson() {
        Intent intent = getIntent();
        // Null when the extra is missing, which makes the base onCreate throw.
        return intent.getStringExtra("sku_config_json");
    }

    @Override
    public final void initViews() {

        setContentView(R.layout.activity_demo_license_upgrade);
        TitleBar titleBar = findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // Title bar button with id 1 restores purchases
        TitleBar.MenuItem restorePurchased = new TitleBar.MenuItem();
        // Id 1 is the key later used with buttonsById to hide or show this button.
        restorePurchased.id = 1;
        restorePurchased.name = new TitleBar.Label(R.string.btn_restore_purchased);
        restorePurchased.clickListener = new DialogActionHandler(this, 1);
        configure.titleBar.rightButtons.add(restorePurchased);

        TitleBar titleBar2 = configure.titleBar;
        // Flat bar coloured from the theme's content background and primary text colours.
        titleBar2.titleElevation = 0.0f;
        titleBar2.backgroundColor = getColor(R.color.th_content_bg);
        titleBar2.titleTextColor = getColor(R.color.th_text_primary);

        configure.setBackButtonVisible(true);

        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ToolbarClickListener(this, 0));

        // Renders only after every setting above has been applied.
        titleBar2.render();



        // Keeps the configured bar so later callbacks can change the restore button's visibility.
        this.titleBar = titleBar2;

        loadingPriceView = findViewById(R.id.v_loading_price);

        upgradedView = findViewById(R.id.v_upgraded);

        priceListView = findViewById(R.id.price_list_view);


        skuAdapter = new SkuAdapter(this, new PreviewCallbacks(this));
        // With stable ids, RecyclerView expects the adapter to return a unique, unchanging id for
        // each item.
        skuAdapter.setHasStableIds(true);


        ThinkRecyclerView skuRecyclerView = findViewById(R.id.rv_upgrade_options);
        skuRecyclerView.setHasFixedSize(true);
        NonScrollingLinearLayoutManager linearLayoutManager = new NonScrollingLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        skuRecyclerView.setLayoutManager(linearLayoutManager);

        // Ten density-independent pixels converted to pixels, used as the gap below each sku row.
        int verticalDist = DensityUtils.dpToPx(10.0F);
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration();
        itemDecoration.bottomSpacing=verticalDist;
        skuRecyclerView.addItemDecoration(itemDecoration);
        skuRecyclerView.setAdapter(skuAdapter);

        offerFullTipsView = findViewById(R.id.tv_offer_full_tips);
        claimTextView = findViewById(R.id.tv_claim);

        purchaseButton = findViewById(R.id.btn_purchase);
        purchaseButton.setOnClickListener(new PreviewClickListener(this, 0));

        findViewById(R.id.btn_upgraded).setOnClickListener(new FloatMuteClickListener(this, 0));

        findViewById(R.id.tv_manage_subscription).setOnClickListener(new MultiActionClickListener(this, 0));

    }

    @Override
    public final void onSelect(ShowTaskTask skuSelection) {
        // Clearing the items and the selection empties the list when the license is already
        // upgraded.
        skuAdapter.items = null;
        skuAdapter.selectedState = null;
        skuAdapter.notifyDataSetChanged();

        upgradedView.setVisibility(View.VISIBLE);

        claimTextView.setVisibility(View.GONE);
        loadingPriceView.setVisibility(View.GONE);

        TitleBar.MenuItem action = titleBar.buttonsById.get(1);
        // The null check covers a bar without a button of id 1; refreshRightButtons applies the
        // visibility change.
        if (action != null) {
            action.visible = false;
            titleBar.refreshRightButtons();
        }
    }

    @Override
    public final void showEmpty() {
        // Loading state: only the price spinner is visible, and restore is hidden until the prices
        // arrive.
        loadingPriceView.setVisibility(View.VISIBLE);

        upgradedView.setVisibility(View.GONE);
        priceListView.setVisibility(View.GONE);

        claimTextView.setVisibility(View.GONE);

        TitleBar.MenuItem action = titleBar.buttonsById.get(1);
        if (action != null) {
            action.visible = false;
            titleBar.refreshRightButtons();
        }
    }

    @Override
    public final void showItems(ArrayList skuList, SkuListConfig skuSelectedState) {

        loadingPriceView.setVisibility(View.GONE);

        priceListView.setVisibility(View.VISIBLE);

        TitleBar.MenuItem action = titleBar.buttonsById.get(1);
        if (action != null) {
            // Restore becomes available only once a price list has been shown.
            action.visible = true;
            titleBar.refreshRightButtons();
        }

        skuAdapter.items = skuList;
        skuAdapter.selectedState = skuSelectedState;
        skuAdapter.notifyDataSetChanged();

        // Resolve the sku at the selected index, if it is within the list
        SkuListConfig selectionState = skuAdapter.selectedState;
        // Example: recommendedIndex 1 with three skus selects the second sku. Index 3 with three
        // skus, or a null config (giving -1), leaves sku null.
        int selectedIndex = selectionState != null ? selectionState.recommendedIndex : -1;
        Sku sku = null;
        if (selectedIndex >= 0) {
            int index = selectionState.recommendedIndex;
            if (index >= 0) {
                ArrayList skus = skuAdapter.items;
                if (skus != null && skus.size() > index) {
                    sku = (Sku) skuAdapter.items.get(index);
                }
            }
        }
        // A null sku makes updatePurchaseInfo log and return, leaving the previous button and tip
        // texts unchanged.
        updatePurchaseInfo(sku);
    }

    @Override
    public final void hideList() {
        // Only the spinner is hidden; the list and upgraded views keep their current visibility.
        loadingPriceView.setVisibility(View.GONE);
    }

    public final void updatePurchaseInfo(Sku sku) {
        if (sku == null) {
            logger.d("updateClaimTv sku == null", null);
            return;
        }

        // Skus with a free trial get the "try for free" label; all others get "upgrade to pro".
        purchaseButton.setText(getString(sku.hasFreeTrial() ? R.string.try_for_free : R.string.upgrade_to_pro));
        String formatOfferTips = LicenseUiHelper.getOfferTips(this, sku);
        // A null or empty tip hides its view, so a text from an earlier sku never lingers.
        if (!TextUtils.isEmpty(formatOfferTips)) {
            offerFullTipsView.setVisibility(View.VISIBLE);
            offerFullTipsView.setText(formatOfferTips);
        }else{
            offerFullTipsView.setVisibility(View.GONE);
        }

        String formatClaim = LicenseUiHelper.getPurchaseTips(this, sku);
        if (!TextUtils.isEmpty(formatClaim)) {
            claimTextView.setVisibility(View.VISIBLE);
            claimTextView.setText(formatClaim);
        } else {
            claimTextView.setVisibility(View.GONE);
        }
    }

}
