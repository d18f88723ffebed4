/*
 * Base fragment that hosts two selection pages in a ViewPager2 with a TabLayout. onViewCreated
 * runs a fixed order: presenter setup, initViews, the pager adapter and page callback, tab
 * listeners, then setupAdapter. If initViews leaves viewPager or tabLayout null, that part of the
 * setup is skipped. Pages come from the subclass's createFragment. getCurrentFragment finds the
 * visible page by the tag the fragment state adapter gives it, and tab selection restyles the tab
 * titles and notifies the subclass.
 */
package app.vault.select;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.mvp.PresenterLifecycle;

import com.google.android.material.tabs.TabLayout;

import common.Logger2;

import logging.LogUtil;

import obtarex.PresenterFragment;

import pdownloader.social.media.saver.video.downloader.R;

public abstract class BaseSelectTabFragment<P extends PresenterLifecycle> extends PresenterFragment<P> {
    public static final Logger2 LOG = new Logger2("BaseSelectParenFragment");
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vault_select, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPresenter();
        initViews(view);
        ViewPager2 pagerView = viewPager;
        // Pager wiring happens only if initViews assigned viewPager.
        if (pagerView != null) {
            pagerView.setAdapter(new SelectPagerAdapter(this, this));
            viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
        }
        setupTabs();
        setupAdapter();
    }

    public abstract BasePlaylistSelectFragment createFragment(int position);

    /**
     * Returns null when there is no pager or when the current page's fragment has not been created
     * yet.
     */
    public final Fragment getCurrentFragment() {
        ViewPager2 pagerView = viewPager;
        if (pagerView == null) {
            return null;
        }
        int currentItem = pagerView.getCurrentItem();
        // Child pages are tagged "f" + position
        return getChildFragmentManager().findFragmentByTag("f" + currentItem);
    }

    public abstract void initViews(View view);

    /**
     * By default this only logs the new position; subclasses may override it to react to page
     * changes.
     */
    public void onPageChanged(int position) {
        LogUtil.log("onPageChanged, position: ", position, LOG);
    }

    public abstract void onTabSelected();

    public abstract void setupAdapter();

    public void setupTabs() {
        TabLayout layout = tabLayout;
        if (layout == null) {
            return;
        }
        // Selecting a tab restyles it and notifies the subclass, unselecting only restyles it, and
        // reselecting the current tab does nothing.
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                BaseSelectTabFragment<P> fragment = BaseSelectTabFragment.this;
                fragment.updateTabStyle(tab, true);
                fragment.onTabSelected();
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Tabs without a custom view are left unchanged.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView titleView = (TextView) customView.findViewById(R.id.tv_tab_title);
            if (selected) {
                // requireContext throws IllegalStateException if the fragment is detached, so
                // restyling must happen while it is attached.
                titleView.setTextColor(requireContext().getColor(R.color.text_common_color_first));
                // Selected tabs get the first text color and medium sans-serif in style 1 (bold);
                // unselected tabs get the third color and plain sans-serif in style 0.
                titleView.setTypeface(Typeface.create("sans-serif-medium", 1));
            } else {
                titleView.setTextColor(requireContext().getColor(R.color.text_common_color_third));
                titleView.setTypeface(Typeface.create("sans-serif", 0));
            }
        }
    }

    public abstract void setupPresenter();
}
