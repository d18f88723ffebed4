/*
 * Builds the custom view for each tab of the downloaded screen's TabLayout. Position 0 gets the
 * downloaded title, or, when the parent is locked, the vault title and a 40 dp side margin on the
 * tab container. Every other position gets the folder title and hands its red dot view to the
 * parent. A selected tab starts in bold sans-serif-medium.
 */
package app.downloaded.list;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import logging.LogUtil;
import app.util.AndroidUtil;
import app.util.DensityUtils;

import pdownloader.social.media.saver.video.downloader.R;

final public class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy
{
    private final DownloadedParentListFragment fragment;
    private final View rootView;

    /**
     * rootView must contain fl_tab_layout, which the vault branch looks up.
     */
    public TabConfigurator( DownloadedParentListFragment fragment, View rootView )
    {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onConfigureTab( TabLayout.Tab tab, int position )
    {
        LogUtil.logValue( "onTabConfiguration, position: ", position, DownloadedParentListFragment.LOG );

        ViewGroup tabView;
        DownloadedParentListFragment fragment = this.fragment;
        if ( position == 0 )
        {
            tabView = ( (ViewGroup) View.inflate( fragment.getContext(), R.layout.view_downloaded_media_album_tab, null ) );

            TextView tvTabTitle = tabView.findViewById( R.id.tv_tab_title );
            if ( tab.isSelected() )
            {
                tvTabTitle.setTypeface( Typeface.create( "sans-serif-medium", Typeface.BOLD ) );
            }
            FragmentActivity activity = fragment.getActivity();
            // A null activity falls through to the downloaded title, even for a locked parent.
            if ( fragment.isLocked && activity != null )
            {
                tvTabTitle.setText( fragment.getString( R.string.vault ) );
                boolean isUiRTL = AndroidUtil.isRtl( activity );
                View rlTabCenter = rootView.findViewById( R.id.fl_tab_layout );
                // In RTL the 40 dp margin goes on the right (the third argument), otherwise on the
                // left, so it always lands on the layout's leading side. dpToPx converts the 40 dp
                // to pixels for the current density.
                if ( isUiRTL )
                {
                    int marginLeft = DensityUtils.dpToPx( 40.0F );
                    AndroidUtil.setViewMargins( rlTabCenter, 0, 0, marginLeft, 0 );
                } else
                {
                    int marginLeft = DensityUtils.dpToPx( 40.0F );
                    int marginRight = 0;
                    AndroidUtil.setViewMargins( rlTabCenter, marginLeft, 0, marginRight, 0 );
                }
            } else
            {
                tvTabTitle.setText( fragment.getString( R.string.downloaded_in_tab ) );
            }
        } else
        {
            tabView = ( (ViewGroup) View.inflate( fragment.getContext(), R.layout.view_downloaded_media_album_tab, null ) );

            TextView tvTabTitle = tabView.findViewById( R.id.tv_tab_title );
            if ( tab.isSelected() )
            {
                tvTabTitle.setTypeface( Typeface.create( "sans-serif-medium", Typeface.BOLD ) );
            }

            tvTabTitle.setText( fragment.getString( R.string.folder ) );
            // Each configuration of a non-zero position replaces the parent's newAlbumRedDot, so
            // with several such tabs the last one configured wins.
            fragment.newAlbumRedDot = tabView.findViewById( R.id.v_red_dot );
        }

        tab.setCustomView( tabView );
    }

}
