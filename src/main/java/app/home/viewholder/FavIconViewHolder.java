/*
 * Keeps the rounded icon and title of a favourite-site tile, found once in the item view when the
 * holder is created.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.SquaredRelativeLayout;

import sg.bigo.ads.R;

public final class FavIconViewHolder extends RecyclerView.ViewHolder{
    public final RoundedImageView icon;
    public final TextView title;

    public FavIconViewHolder(View view) {
        super(view);
        SquaredRelativeLayout layout = view.findViewById(R.id.icon_layout);
        // The ids are qualified with the app's own R class because the imported R belongs to
        // another package.
        icon = view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_fav_icon);
        title = view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_title);
    }
}
