/*
 * Four-page guide to using the in-app browser, shown in a ViewPager2. The page listener keeps
 * several things in step with the selected page: currentPage, the dot indicator, the next button's
 * text and click listener, and the close and back buttons. The adapter inflates one page per view
 * type and uses compact layouts when the screen is under 700 dp tall. The system back action
 * finishes the guide with RESULT_OK from any page, and entering the guide records a
 * guide_page_enter event.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.helpers.ActionClickListener;
import app.helpers.ChooseClickListener;
import app.helpers.MuteClickListener;
import app.tracking.EventTracker;
import app.util.AndroidUtil;

import com.drasavik.main.ui.view.NavigationDotView;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import app.mvp.PresenterLifecycle;

public class WebBrowserNavigationActivity extends VDBaseActivity<PresenterLifecycle> {
    public static final int initialPage;
    /**
     * A single listener instance, registered on the pager in onCreate.
     */
    public final PageChangeListener pageChangeListener = new PageChangeListener();
    public ViewPager2 viewPager;
    public Button nextButton;
    public ImageButton prevButton;
    public View closeButton;
    /**
     * Index of the selected page, from 0 to 3. The page listener writes it and
     * updateBackButtonVisibility reads it.
     */
    public int currentPage;
    public NavigationDotView dotView;

    static {
        initialPage = 0;
        String tagPrefix = Logger2.tag;
    }

    public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        /** The guide screen (the next-button listeners move its pager). */
        public final WebBrowserNavigationActivity activity = WebBrowserNavigationActivity.this;

        @Override
        public final void onPageSelected(int i) {
            // Each case installs a new click listener on the next button. Only the last page
            // switches the text to the try-now label and shows the close button. Positions outside
            // 0 to 3 change nothing here but still refresh the back button.
            switch (i) {
                case 0: {
                    currentPage = 0;
                    dotView.selectDot(0);
                    nextButton.setText(getString(R.string.next));
                    nextButton.setOnClickListener(new com.mbridge.msdk.config.dynamic.baseview.cusview.b_2(this, 4));
                    closeButton.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    currentPage = 1;
                    dotView.selectDot(1);
                    nextButton.setText(getString(R.string.next));
                    nextButton.setOnClickListener(new ActionClickListener(this, 3));
                    closeButton.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    currentPage = 2;
                    dotView.selectDot(2);
                    nextButton.setText(getString(R.string.next));
                    nextButton.setOnClickListener(new ChooseClickListener(this, 4));
                    closeButton.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    currentPage = 3;
                    dotView.selectDot(3);
                    nextButton.setText(getString(R.string.try_now));
                    nextButton.setOnClickListener(new MuteClickListener(this, 3));
                    closeButton.setVisibility(View.VISIBLE);
                    break;
                }
            }

            int page = WebBrowserNavigationActivity.initialPage;
            // Runs after currentPage is updated, so the back button reflects the page just
            // selected.
            updateBackButtonVisibility();
        }
    }

    /**
     * The back button is hidden on the first page only; for example, currentPage 2 shows it.
     */
    public final void updateBackButtonVisibility() {
        if (currentPage == 0) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_browser_navigation);
        // Heights under 700 dp pick the small-screen layouts, while exactly 700 dp uses the
        // regular ones.
        boolean isSmallScreen = AndroidUtil.getScreenSizeDp(this).height < 700;
        dotView = findViewById(R.id.view_navigation_view);
        // The first dot is marked up front to match the pager's starting page 0.
        dotView.selectDot(0);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new NavigationPagerAdapter(this,
                isSmallScreen));
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        // nextButton, prevButton and closeButton must be set before the listener's first
        // onPageSelected call, because that call uses all three.
        nextButton = findViewById(R.id.btn_next);
        prevButton = findViewById(R.id.btn_pre);
        prevButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 4));
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 3));

        EventTracker.getInstance().trackEvent("guide_page_enter", null);

        final OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // An enabled callback takes over the default back handling, so back finishes the guide
        // with RESULT_OK on any page.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                Activity activity = WebBrowserNavigationActivity.this;
                activity.setResult(-1);
                activity.finish();
            }
        };
        onBackPressedDispatcher.addCallback(callback);
    }

    /**
     * Supplies the four guide pages. Each page's content is fixed when its holder is created, and
     * the layout depends on the screen size chosen in onCreate.
     */
    public static final class NavigationPagerAdapter extends RecyclerView.Adapter {
        public final WebBrowserNavigationActivity activity;
        public final boolean isSmallScreen;

        public NavigationPagerAdapter(WebBrowserNavigationActivity activity, boolean isSmallScreen) {
            this.activity = activity;
            this.isSmallScreen = isSmallScreen;
        }

        @Override
        public final int getItemCount() {
            // Fixed at four pages, matching the four cases in the page listener.
            return 4;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Nothing is bound here: each position has its own view type, and a page's content is
            // set when its holder is created.
            PageViewHolder holder = (PageViewHolder) viewHolder;
        }

        @Override
        public final int getItemViewType(int position) {
            // Positions 1, 2 and 3 map to themselves and any other position maps to 0, so the view
            // type equals the position for all four pages; for example, position 2 gives type 2.
            int i = 1;
            if (position != 1) {
                i = 2;
                if (position != 2) {
                    i = 3;
                    if (position != 3) {
                        return 0;
                    }
                }
            }
            return i;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            boolean smallScreen = isSmallScreen;
            WebBrowserNavigationActivity source = activity;
            View content;
            // The view is inflated without attaching it (false), since RecyclerView adds the view
            // to the parent itself.
            if (smallScreen) {
                content = LayoutInflater.from(source).inflate(R.layout.view_web_browser_navigation_small_screen, parent,
                        false);
            } else {
                content = LayoutInflater.from(source).inflate(R.layout.view_web_browser_navigation, parent,
                        false);
            }
            TextView tv_step = content.findViewById(R.id.tv_step);
            TextView tv_title = content.findViewById(R.id.tv_title);
            AppCompatImageView img_content = content.findViewById(R.id.img_content);

            // The step label, title and image are chosen by view type, which here equals the page
            // position.
            switch (i) {
                case 0: {
                    tv_step.setText(R.string.first);
                    tv_title.setText(R.string.visit_the_website);
                    img_content.setImageResource(R.drawable.pic_guide_a);
                    break;
                }
                case 1: {
                    tv_step.setText(R.string.second);
                    tv_title.setText(R.string.play_the_video);
                    img_content.setImageResource(R.drawable.pic_guide_b);
                    break;
                }
                case 2: {
                    tv_step.setText(R.string.third);
                    tv_title.setText(R.string.tap_to_download);
                    img_content.setImageResource(R.drawable.pic_guide_c);
                    break;
                }
                case 3: {
                    // The last page replaces the inflated view with its own layout, so the step,
                    // title and image views found above are left unset.
                    content = LayoutInflater.from(source).inflate(R.layout.view_web_browser_navigation_last, parent, false);
                    break;
                }
            }

            return new PageViewHolder(content);
        }

        /**
         * Plain holder; the page needs no view references after creation.
         */
        public static final class PageViewHolder extends RecyclerView.ViewHolder {

            public PageViewHolder(View view) {
                super(view);
            }
        }
    }
}
