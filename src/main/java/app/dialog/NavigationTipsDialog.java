/*
 * Two-page tips dialog in which a ViewPager2 shows two step images. The step text, the dot
 * indicator and the next versus I-know controls follow the selected page. The pager callback
 * stores the position in currentPage and calls updateStep, which reads it. updateStep also runs
 * once at the end of onViewCreated so the first page is set up before any swipe. Next, previous
 * and I-know clicks go to listeners built with this dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.click.KnowClickListener;
import app.click.NextClickListener;
import app.click.PreClickListener;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import com.drasavik.main.ui.view.NavigationDotView;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Navigation download tips dialog with two pages.
 */
public class NavigationTipsDialog extends BaseDialogFragment {
    public TextView stepText;
    public NavigationDotView navigationDots;
    public ViewPager2 viewPager;
    public Button nextButton;
    public RelativeLayout knowItLayout;

    /**
     * Page index last reported by the pager; 0 means step 1, any other value step 2.
     */
    public int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dialog_navigation_download_tips, viewGroup);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        stepText = view.findViewById(R.id.tv_step);
        navigationDots = view.findViewById(R.id.view_navigation_view);
        // Preselects the first dot before the pager is attached.
        navigationDots.selectDot(0);

        viewPager = view.findViewById(R.id.view_pager);
        TipsPagerAdapter adapter = new TipsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextClickListener(this, 2));

        knowItLayout = view.findViewById(R.id.rl_i_know);

        ImageButton preButton = view.findViewById(R.id.btn_pre);
        preButton.setOnClickListener(new PreClickListener(this, 3));

        Button iKnowButton = view.findViewById(R.id.btn_i_know);
        iKnowButton.setOnClickListener(new KnowClickListener(this, 2));

        // Needs every view field above already set, since updateStep touches stepText, nextButton,
        // knowItLayout and navigationDots.
        updateStep();
    }

    /**
     * This is a field initializer, so the callback exists before onViewCreated registers it, even
     * though it is declared after that method.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            updateStep();
        }
    };

    /**
     * Page 0 shows the step 1 text and the next button; any other page shows step 2 with the
     * I-know row instead. Calling it before onViewCreated throws, because the views are still
     * null.
     */
    public final void updateStep() {
        if (currentPage == 0) {
            stepText.setText(getString(R.string.navigation_step_1));
            nextButton.setVisibility(View.VISIBLE);
            knowItLayout.setVisibility(View.GONE);
            navigationDots.selectDot(0);
        } else {
            stepText.setText(getString(R.string.navigation_step_2));
            nextButton.setVisibility(View.GONE);
            knowItLayout.setVisibility(View.VISIBLE);
            navigationDots.selectDot(1);
        }
    }

    /**
     * Adapter for the ViewPager2 showing the two tip images.
     */
    public static final class TipsPagerAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TipImageViewHolder tipImageViewHolder = (TipImageViewHolder) holder;
            // Position 0 binds step 1's image; every other position binds step 2's.
            if (position == 0) {
                tipImageViewHolder.tipImage.setImageResource(R.drawable.ic_navigation_download_step_1);
            } else {
                tipImageViewHolder.tipImage.setImageResource(R.drawable.ic_navigation_download_step_2);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = androidx.mediarouter.app.m_2.a(parent, R.layout.view_navigation_download_pic, parent,false);
            return new TipImageViewHolder(view);
        }

        /**
         * Looks up the image view once per holder so binding only has to set its drawable.
         */
        public static final class TipImageViewHolder extends RecyclerView.ViewHolder {
            public final ImageView tipImage;

            public TipImageViewHolder(View view) {
                super(view);
                tipImage = view.findViewById(R.id.img_navigation);
            }
        }
    }
}
