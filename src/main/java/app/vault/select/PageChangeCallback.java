/*
 * Forwards each ViewPager2 page selection to the owning tab fragment's onPageChanged, which by
 * default only logs the position.
 */
package app.vault.select;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final BaseSelectTabFragment owner;

    public PageChangeCallback(BaseSelectTabFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        owner.onPageChanged(position);
    }
}
