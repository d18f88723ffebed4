package zoom;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.drasavik.main.ui.touchimageview.ViewPager;

/**
 * Page adapter of the photo viewers' pager: pages are made and dropped for that pager.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {

    public abstract Object instantiateItem(ViewPager container, int position);

    public abstract void destroyItem(ViewPager container, int position, Object object);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((ViewPager) container, position, object);
    }
}
