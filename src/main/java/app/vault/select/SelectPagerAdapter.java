/*
 * Supplies exactly two pages to the ViewPager2, each created on demand by the owning tab
 * fragment's createFragment. The fragment passed to the superclass constructor provides the
 * lifecycle and child fragment manager that host the pages.
 */
package app.vault.select;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class SelectPagerAdapter extends FragmentStateAdapter {
    public final BaseSelectTabFragment owner;

    public SelectPagerAdapter(BaseSelectTabFragment owner, BaseSelectTabFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final Fragment createFragment(int position) {
        return owner.createFragment(position);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
