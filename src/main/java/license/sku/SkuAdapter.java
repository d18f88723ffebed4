/*
 * Shows a list of purchasable SKUs, each row with its price, billing period, an optional per-unit
 * price or struck-through original price, a discount badge and a first-cycle note. A radio button
 * marks one row. selectedPosition holds the selection and falls back to
 * selectedState.recommendedIndex until the user taps a row. A tap writes the SKU into the
 * DemoRalviLinActivity behind listener.target, asks it to update purchase info, and rebinds the
 * whole list.
 */
package license.sku;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PreviewCallbacks;

import billing.BillingPeriod;
import billing.Price;
import billing.Sku;
import billing.SkuListConfig;

import com.welvelix.license.ui.activity.DemoRalviLinActivity;

import pdownloader.social.media.saver.video.downloader.R;

import license.LicenseUiHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public final class SkuAdapter extends RecyclerView.Adapter {

    public final DemoRalviLinActivity activity;
    /**
     * Holds Sku objects; a null list makes getItemCount report 0.
     */
    public ArrayList items;
    /**
     * Its target is cast to DemoRalviLinActivity on each tap; a null listener disables selection.
     */
    public final PreviewCallbacks listener;

    // 选择状态信息，包含默认选中位置和周期折算设置
    public SkuListConfig selectedState;

    // 用户点击选中项目的位置索引，-1表示尚未点击选择
    public int selectedPosition;
    /**
     * Starts with an empty list and no tapped row (-1). Nothing is checked until selectedState is
     * set or a row is tapped.
     */
    public SkuAdapter(DemoRalviLinActivity activity, PreviewCallbacks listener) {
        selectedState = null;
        selectedPosition = -1;
        this.activity = activity;
        items = new ArrayList();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from skuId.hashCode(), so two SKUs whose ids hash alike get the same item id.
        return (long)((Sku)items.get(position)).skuId.hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuViewHolder viewHolder = (SkuViewHolder)holder;
        Sku sku = (Sku)this.items.get(position);
        Price price = sku.priceInfo.price;
        // Currency.getInstance throws IllegalArgumentException when currencyCode is not a
        // supported ISO 4217 code, so a bad code fails the bind.
        Currency currency = Currency.getInstance(price.currencyCode);
        BillingPeriod cycle = sku.priceInfo.billingPeriod;
        // "0.00" always prints two decimals with DecimalFormat's default HALF_EVEN rounding. For
        // example, 4.999 prints "5.00" and 3 prints "3.00".
        NumberFormat numberFormat = new DecimalFormat("0.00");
        String priceStr = currency.getSymbol() + numberFormat.format(price.value);
        TextView priceText = viewHolder.priceText;
        TextView periodText = viewHolder.periodText;
        TextView firstCycleTv = viewHolder.firstCycleDiscountText;
        TextView discountText = viewHolder.discountText;

        priceText.setText(priceStr);
        TextView originalPriceText = viewHolder.originalPriceText;
        originalPriceText.setVisibility(View.GONE);
        // Set when the per-unit line takes originalPriceText, so the original-price display below
        // does not overwrite it.
        boolean cycleDiscountShown = false;

        // 周期折算价格处理逻辑
        if (this.selectedState != null && this.selectedState.showUnitPrice) {
            // A unit price needs selectedState.showUnitPrice, a non-lifetime SKU period, and a SKU
            // unit ranked above the base unit. A SKU already on the base unit shows none.
            BillingPeriod.Unit basePeriod = this.selectedState.unitPeriod;
            BillingPeriod skuCycle = cycle;

            // 只有当SKU周期大于基础周期时才显示
            if (skuCycle != null && skuCycle.unit != BillingPeriod.Unit.LIFETIME &&
                    skuCycle.unit.getRank() > basePeriod.getRank()) {

                // 创建基础周期（数量为1）
                BillingPeriod monthlyCycle = new BillingPeriod(basePeriod, 1);
                // Example: take a 59.99 yearly SKU against a monthly base. If getLength() gives 12
                // and 1, the result is 59.99 / 12 * 1 = 4.99916, shown as the symbol plus "5.00"
                // after "= ".
                int totalMonths = skuCycle.getLength();
                int baseMonths = monthlyCycle.getLength();

                // 计算总价折算到基础周期的价格
                double monthlyPrice = price.value / totalMonths * baseMonths;
                String monthlyPriceStr = currency.getSymbol() + numberFormat.format(monthlyPrice);

                // 格式化显示文本
                String formatted = LicenseUiHelper.getUnitPriceText(activity, monthlyCycle, monthlyPriceStr);
                originalPriceText.setText("= " + formatted);
                originalPriceText.setVisibility(View.VISIBLE);
                cycleDiscountShown = true;
            }
        }

        // 处理折扣标签和原价
        double discountRate = sku.discountRatio;
        // Ratios up to 0.009 count as no discount and hide the badge.
        if (discountRate > 0.009d) {
            // 计算原始价格（避免除零错误）
            if (!cycleDiscountShown && 1.0d - discountRate > 0.001d) {
                // Example: price 7.50 with discountRatio 0.25 gives 7.50 / 0.75 = 10.00, shown
                // struck through. The 0.001 margin skips this when the ratio is near 1 and the
                // divisor near zero.
                double originalPrice = price.value / (1.0d - discountRate);
                originalPriceText.setText(currency.getSymbol() + numberFormat.format(originalPrice));
                originalPriceText.getPaint().setFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.setVisibility(View.VISIBLE);
            }

            // 显示折扣标签（仅当折扣率在0-100%之间）
            if (discountRate > 0 && discountRate < 1.0) {
                // The badge needs a ratio strictly between 0 and 1. A ratio of 0.25 prints "25%
                // OFF", and because %.0f rounds, 0.333 prints "33% OFF".
                discountText.setText(String.format(Locale.US, "%.0f%% OFF", discountRate * 100));
                discountText.setVisibility(View.VISIBLE);
            } else {
                discountText.setVisibility(View.GONE);
            }
        } else {
            discountText.setVisibility(View.GONE);
        }

        if (cycle != null) {
            periodText.setText(LicenseUiHelper.getPeriodText(activity, cycle));
        } else {
            periodText.setVisibility(View.GONE);
        }

        // An empty or null description hides the first-cycle line.
        String firstCycleDiscountDesc = LicenseUiHelper.getFirstCycleDiscountText(firstCycleTv.getContext(), sku);
        if (!TextUtils.isEmpty(firstCycleDiscountDesc)) {
            firstCycleTv.setText(firstCycleDiscountDesc);
            firstCycleTv.setVisibility(View.VISIBLE);
        } else {
            firstCycleTv.setVisibility(View.GONE);
        }

        // 获取当前选中项
        int selected = selectedPosition;
        // Before any tap, selectedPosition is -1 and recommendedIndex picks the checked row. For
        // example, recommendedIndex 1 checks the second row. A negative value, or no
        // selectedState, leaves every row unchecked.
        if (selected < 0 && this.selectedState != null) {
            selected = this.selectedState.recommendedIndex;
        }
        // 设置当前项是否被选中
        viewHolder.radioButton.setChecked(selected >= 0 && selected == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates R.layout.item_sku_demo against the parent without attaching it,
        // leaving attachment to RecyclerView.
        return new SkuViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_sku_demo, parent, false));
    }

    // SkuViewHolder 用于显示和处理产品列表项
    public final class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ViewGroup container;
        public final RadioButton radioButton;
        public final TextView periodText;
        public final TextView priceText;
        public final TextView originalPriceText;
        public final TextView discountText;
        public final TextView firstCycleDiscountText;

        // SkuViewHolder 构造函数
        public SkuViewHolder(View itemView) {
            super(itemView);

            // 初始化产品列表布局中的各个视图组件
            periodText = (TextView) itemView.findViewById(R.id.tv_period);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            TextView tvDivide = (TextView) itemView.findViewById(R.id.tv_divide);
            originalPriceText = (TextView) itemView.findViewById(R.id.tv_original_or_unit_price);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_select);
            firstCycleDiscountText = (TextView) itemView.findViewById(R.id.tv_first_cycle_discount_desc);
            container = (ViewGroup) itemView.findViewById(R.id.container_view);

            // 设置点击事件监听器
            itemView.setOnClickListener(this);
            // Both the row and its radio button route to the same onClick, so tapping either one
            // selects the row.
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            PreviewCallbacks listener = SkuAdapter.this.listener;
            // Without a listener or items, taps are ignored and the selection does not move.
            if (listener == null || SkuAdapter.this.items == null) {
                return;
            }
            int adapterPosition = getBindingAdapterPosition();
            // getBindingAdapterPosition can return NO_POSITION (-1), for example after the item
            // was removed, and this range check drops such taps.
            if (adapterPosition >= 0 && adapterPosition < SkuAdapter.this.getItemCount()) {
                Sku clickedSku = (Sku)SkuAdapter.this.items.get(getBindingAdapterPosition());
                // listener.target must be the DemoRalviLinActivity, or the cast fails.
                DemoRalviLinActivity view = (DemoRalviLinActivity) listener.target;

                // 记录选中的SKU项
                view.selectedSku = clickedSku;

                // 更新购买信息
                view.updatePurchaseInfo(clickedSku);

                // Once stored, the tapped position overrides recommendedIndex.
                // notifyDataSetChanged rebinds every row, so only the tapped row's radio button
                // stays checked.
                SkuAdapter.this.selectedPosition = adapterPosition;
                SkuAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
