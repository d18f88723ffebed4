/*
 * Binds each LinkInfo in a shortcut grid cell: its name, its favicon, and a saved flag that
 * chooses between an add button and a success icon. Each bind attaches two listeners, one on the
 * content area and one on the add button, and both are created with this adapter and the bound
 * website. The public clickListener field is assigned by the parent adapters after construction.
 */
package com.drasavik.main.business.shortcut.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import app.download.model.LinkInfo;

import app.util2.FavIconLoader;

import listadapter.BaseAdapter;

import common.Logger2;

import clicklistener.AddClickListener;
import clicklistener.ContentClickListener;

import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public final class WebsiteShortcutChildAdapter extends BaseAdapter {
    public static final Logger2 logger = Logger2.forClass(WebsiteShortcutChildAdapter.class);

    public OnWebsiteClickListener clickListener;


    // Not meant to be called.
    public WebsiteShortcutChildAdapter() {
        super(0, null);
        throw null;
    }

    /**
     * res is the cell layout and data the LinkInfo list to show; both parent adapters pass
     * item_grid_website_shortcut_child.
     */
    public WebsiteShortcutChildAdapter(int res, List<LinkInfo> data) {
        super(res, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {


        LinkInfo website = (LinkInfo) object;


        AppCompatTextView text = holder.getView(R.id.tv_website_title);

        text.setText(website.name);

        final View view = holder.getView(R.id.content_layout);


        // Views are re-enabled and given new listeners on every bind because holders are reused
        // for other positions.
        view.setEnabled(true);
        view.setOnClickListener(new ContentClickListener(this, view, website));


        holder.getView(R.id.add_btn).setEnabled(true);
        holder.getView(R.id.add_btn).setOnClickListener(new AddClickListener(this, holder, website));


        boolean saved = website.selected;

        logger.info("history website:" + website.url+"is saved? "+saved);


        // The two visibilities are always opposite: a saved website shows success_iv and hides
        // add_btn, and an unsaved one does the reverse.
        holder.getView(R.id.add_btn).setVisibility(saved ? View.GONE : View.VISIBLE);
        holder.getView(R.id.success_iv).setVisibility(saved ? View.VISIBLE : View.GONE);


        RoundedImageView favIconIv = holder.getView(R.id.iv_fav_icon);

        FavIconLoader.loadFavIcon(favIconIv.getContext(), favIconIv, website.url);


    }


    /**
     * The parent adapters assign a ShortcutClickListener or a ShortcutClickHandler to
     * clickListener, so those types implement this interface.
     */
    public interface OnWebsiteClickListener {
        void onWebsiteClick(int i, LinkInfo website);
    }


}
