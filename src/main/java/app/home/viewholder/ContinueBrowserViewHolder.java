/*
 * Keeps the icon, URL text and close button of the "continue browsing" row, looked up once from
 * the item view so later binding can set them without repeated findViewById calls.
 */
package app.home.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pdownloader.social.media.saver.video.downloader.R;

public final class ContinueBrowserViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final AppCompatTextView urlText;
    public final AppCompatImageView closeButton;

    public ContinueBrowserViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.img_web_icon);
        urlText = view.findViewById(R.id.tv_continue_browser_url);
        closeButton = view.findViewById(R.id.img_close_continue_browser);
    }
}
