/*
 * Shows purchasable SKUs as price cards. Each bind formats the price as a currency symbol plus two
 * decimals. When allowed, it shows either a per-unit equivalent price or a struck-through
 * pre-discount price, then a discount badge, a period label and first-cycle text. It highlights
 * the tapped card, or failing that the plan's recommended index. Tapping a card stores the Sku on
 * the host activity, updates its views, records the position and rebinds every card.
 */
package app.download4;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import billing.BillingPeriod;
import billing.Price;
import billing.Sku;
import billing.SkuListConfig;
import license.LicenseUiHelper;

import com.drasavik.main.ui.activity.AppRalviLinActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import pdownloader.social.media.saver.video.downloader.R;

public final class LicenseSkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A raw list; every read casts its elements to Sku.
     */
    public ArrayList skus;
    /**
     * Clicks are ignored while this is null. Its b field is cast to the host activity when a card
     * is tapped.
     */
    public final com.applovin.impl.sdk.nativeAd.j_2 callbacks;
    public final AppRalviLinActivity activity;
    /**
     * -1 until a card is tapped; once set, it takes priority over selectedPlan.recommendedIndex.
     */
    public int selectedPosition = -1;
    /**
     * While null, neither the unit-price line nor the recommended highlight is shown.
     */
    public SkuListConfig selectedPlan = null;

    public LicenseSkuAdapter(AppRalviLinActivity activity, com.applovin.impl.sdk.nativeAd.j_2 callbacks) {
        this.activity = activity;
        this.skus = new ArrayList();
        this.callbacks = callbacks;
    }

    @Override
    public final int getItemCount() {
        return skus == null ? 0 : skus.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is derived from the hash of skuId.
        return ((Sku) skus.get(position)).skuId.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuViewHolder viewHolder = (SkuViewHolder) holder;
        View itemView = viewHolder.itemView;
        View container = viewHolder.container;
        Context context = itemView.getContext();
        Sku sku = (Sku) skus.get(position);

        Price price = sku.priceInfo.price;
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
        Currency currency = Currency.getInstance(price.currencyCode);
        BillingPeriod period = sku.priceInfo.billingPeriod;


        TextView period1 = viewHolder.period;
        TextView price1 = viewHolder.price;
        TextView firstCycleDesc = viewHolder.firstCycleDesc;
        TextView discount = viewHolder.discount;
        TextView originalPrice = viewHolder.originalPrice;


        // Always prints two decimals, for example 9.5 as "9.50". It uses the default locale's
        // symbols, so the separator can be a comma.
        NumberFormat nf = new DecimalFormat("0.00");

        String priceText = currency.getSymbol() + nf.format(price.value);

        price1.setText(priceText);


        // Reset on every bind because the view may be recycled from a card that showed this line.
        originalPrice.setVisibility(View.GONE);


        boolean showedPromotionPrice = false;


        if (this.selectedPlan != null) {

            if (this.selectedPlan.showUnitPrice) {
                BillingPeriod.Unit selectedMonths = this.selectedPlan.unitPeriod;

                // Lifetime and missing periods get no per-unit split.
                if (period != null && period.unit != BillingPeriod.Unit.LIFETIME) {

                    if (period.unit.getRank() > selectedMonths.getRank()) {
                        BillingPeriod expectedUnitPrice = new BillingPeriod(selectedMonths, 1);
                        // Price per period length, scaled to one selected unit. If getLength() is
                        // 12 for this SKU and 1 for one selected unit, 59.99 becomes 4.999…, shown
                        // as "5.00".
                        double unitPrice = price.value / period.getLength();
                        double oldPricePerPeriod = unitPrice * expectedUnitPrice.getLength();
                        String oldPriceText = currency.getSymbol() + nf.format(oldPricePerPeriod);

                        originalPrice.setText("= " + LicenseUiHelper.getUnitPriceText(activity, expectedUnitPrice, oldPriceText));
                        originalPrice.setVisibility(View.VISIBLE);
                        // Prevents the discount branch below from overwriting this line, since
                        // both use the same TextView.
                        showedPromotionPrice = true;
                    }
                }
            }
        }


        // The ratio is a fraction, so this needs roughly a 1% discount or more.
        if (sku.discountRatio > 0.009) {
            if (!showedPromotionPrice) {
                double normalPriceRatio = 1 - sku.discountRatio;
                // Skips ratios near 1, where the division would produce a huge or infinite price.
                // For example, 6.99 with ratio 0.3 gives 6.99 / 0.7 = 9.985…, shown as "9.99".
                if (normalPriceRatio > 0.001) {
                    double normalPrice = price.value / normalPriceRatio;
                    originalPrice.setText(currency.getSymbol() + nf.format(normalPrice));
                    originalPrice.getPaint().setFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    originalPrice.setVisibility(View.VISIBLE);
                }
            }

            if (sku.discountRatio > 0 && sku.discountRatio < 1) {
                // A ratio of 0.3 gives "30% OFF". Locale.US keeps the digits ASCII.
                discount.setText(String.format(Locale.US, "%.0f%% OFF", sku.discountRatio * 100));
                discount.setVisibility(View.VISIBLE);
            } else {
                discount.setVisibility(View.GONE);
            }
        } else {
            discount.setVisibility(View.GONE);
        }


        if (period != null) {
            String periodText = LicenseUiHelper.getPeriodText(activity, period);
            period1.setText(periodText);
        } else {
            period1.setVisibility(View.GONE);
        }


        String firstCycleDiscountText = LicenseUiHelper.getFirstCycleDiscountText(firstCycleDesc.getContext(), sku);
        if (!TextUtils.isEmpty(firstCycleDiscountText)) {
            firstCycleDesc.setText(firstCycleDiscountText);
            firstCycleDesc.setVisibility(View.VISIBLE);
        } else {
            firstCycleDesc.setVisibility(View.GONE);
        }


        // The tapped card wins, then the plan's recommendedIndex; with neither, no card is
        // highlighted.
        int finalSelectedPosition = -1;
        if (selectedPosition >= 0) {
            finalSelectedPosition = selectedPosition;
        } else if (selectedPlan != null) {
            finalSelectedPosition = selectedPlan.recommendedIndex;
        }

        if (finalSelectedPosition >= 0 && finalSelectedPosition == position) {
            container.setBackground(context.getDrawable(R.drawable.ic_vector_license_item_selected));
        } else {
            container.setBackground(context.getDrawable(R.drawable.shape_bg_license_status_with_ripper));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new SkuViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sku, parent, false));
    }

    public final class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView period;
        public final TextView price;
        public final TextView originalPrice;
        public final TextView discount;
        public final TextView firstCycleDesc;
        public final RelativeLayout container;


        public SkuViewHolder(View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.tv_period);
            price = itemView.findViewById(R.id.tv_price);
            TextView tvDivide = itemView.findViewById(R.id.tv_divide);
            originalPrice = itemView.findViewById(R.id.tv_original_or_unit_price);
            discount = itemView.findViewById(R.id.tv_discount);
            firstCycleDesc = itemView.findViewById(R.id.tv_first_cycle_discount_desc);

            container = itemView.findViewById(R.id.rl_container);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (callbacks != null && skus != null) {
                // Checked at click time, so NO_POSITION (-1) or an index past the list is
                // rejected.
                int position = getBindingAdapterPosition();
                if (position >= 0 && position < getItemCount()) {
                    Sku sku = (Sku) skus.get(getBindingAdapterPosition());
                    com.applovin.impl.sdk.nativeAd.j_2 callback = callbacks;
                    AppRalviLinActivity activity = (AppRalviLinActivity) callback.b;

                    // The host activity is updated before the rebind.
                    activity.selectedSku = sku;

                    activity.updateSkuViews(sku);

                    selectedPosition = position;
                    // A full rebind clears the previous card's highlight and draws the new one.
                    notifyDataSetChanged();
                }
            }
        }
    }
}
