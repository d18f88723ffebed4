/*
 * Shows a cancelable list of actions for a link, an image, or both, driven by the URLs and MIME
 * type passed in the arguments. onCreateView reads those values and picks one of three menu
 * layouts depending on which are present. It then fills an ActionItemBinder with icon items and,
 * for the combined menu, a divider, and hands the binder to a vertical RecyclerView. Each item's
 * listener is built with this fragment.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import downloads.DownloadImageListener;
import app.download4.ActionItemBinder;
import app.mraid2.ShareLinkListener;
import rewardedads.UiCallbackAdapter;
import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

public class BottomMenuDialogFragment extends BaseFragmentPresenter {
    public RecyclerView recyclerView;
    public ActionItemBinder adapter;

    /**
     * Menu layouts chosen in onCreateView: link actions only, image actions only, or both with a
     * divider between them.
     */
    private static final int MENU_LINK = 0;
    private static final int MENU_IMG = 1;
    private static final int MENU_LINK_AND_IMG = 2;

    public int menuType;

    /**
     * Filled from the arguments. Each stays null when its key is missing or there are no
     * arguments.
     */
    public String imageUrl;
    public String contentUrl;
    public String referrerUrl;
    public String mimeType;
    public String userAgent;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_bottom_menu, container);
        // The arguments are read, the menu type is chosen and the RecyclerView is set up only
        // inside this Context check.
        if (getContext() != null) {
            if (getArguments() != null) {
                imageUrl = getArguments().getString("menu_bottom_dialog_image_url");
                contentUrl = getArguments().getString("menu_bottom_dialog_content_url");
                referrerUrl = getArguments().getString("menu_bottom_dialog_referrer_url");
                mimeType = getArguments().getString("menu_bottom_dialog_mime_type");
                userAgent = getArguments().getString("menu_bottom_dialog_user_agent");
            }
            //判断菜单界面显示
            if (TextUtils.isEmpty(imageUrl)) {
                // A null or empty image URL gives the link-only menu, whatever the other values
                // are. For example, imageUrl null with contentUrl set gives MENU_LINK.
                menuType = MENU_LINK;
            } else if (TextUtils.isEmpty(contentUrl) && "image/*".equals(mimeType)) {
                menuType = MENU_IMG;
            } else {
                menuType = MENU_LINK_AND_IMG;
            }
            this.setCancelable(true);

            recyclerView = view.findViewById(R.id.rv_menu_options);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        }
        // The adapter and all five items are built every time. The switch below only decides which
        // of them are added.
        adapter = new ActionItemBinder();
        // view type 0: option item, view type 1: divider
        adapter.registerItemLayout(0, R.layout.item_normal_bottom_option);
        adapter.registerItemLayout(1, R.layout.item_dividing_line_white);
        // open link in new tab
        ActionItemBinder.IconItem openNewTabItem = new ActionItemBinder.IconItem(R.drawable.ic_vector_add_new,
                getString(R.string.open_in_new_tab));
        openNewTabItem.listener = new io.bidmachine.l_2(this);

        // copy link address
        ActionItemBinder.IconItem copyLinkItem = new ActionItemBinder.IconItem(R.drawable.ic_vector_copy_link,
                getString(R.string.copy_link_address));
        copyLinkItem.listener = new UiCallbackAdapter(this);

        // share link
        ActionItemBinder.IconItem shareItem = new ActionItemBinder.IconItem(R.drawable.ic_vector_share,
                getString(R.string.share_link));
        shareItem.listener = new ShareLinkListener(this);
        // open image in new tab
        ActionItemBinder.IconItem openIMGNewTabItem = new ActionItemBinder.IconItem(R.drawable.ic_vector_open_image_link,
                getString(R.string.open_image_in_new_tab));
        openIMGNewTabItem.listener = new io.bidmachine.n_2(this);
        // download image
        ActionItemBinder.IconItem downloadIMGItem = new ActionItemBinder.IconItem(R.drawable.ic_vector_download_image,
                getString(R.string.download_image));
        downloadIMGItem.listener = new DownloadImageListener(this);

        // Items show in the order they are added. The combined menu puts the three link actions
        // first, then a divider row, then the two image actions.
        switch (menuType) {
            case MENU_LINK_AND_IMG:
                adapter.addItem(openNewTabItem);
                adapter.addItem(copyLinkItem);
                adapter.addItem(shareItem);
                adapter.addItem(new ActionItemBinder.DividerItem());
                adapter.addItem(openIMGNewTabItem);
                adapter.addItem(downloadIMGItem);
                break;
            case MENU_IMG:
                adapter.addItem(openIMGNewTabItem);
                adapter.addItem(downloadIMGItem);
                break;
            case MENU_LINK:
                adapter.addItem(openNewTabItem);
                adapter.addItem(copyLinkItem);
                adapter.addItem(shareItem);
                break;
        }

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

}
