/*
 * Keeps the icon, title and red-dot badge text of one home function tile, and registers itself as
 * the click listener of the whole item view.
 */
package app.home.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import pdownloader.social.media.saver.video.downloader.R;

public final class HomeFunctionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RoundedImageView icon;
    public final TextView title;
    public final TextView redDotText;

    public HomeFunctionViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_func);
        title = itemView.findViewById(R.id.tv_func);
        redDotText = itemView.findViewById(R.id.tv_red_dot_text);
        // Registering here means every holder handles taps on its own row, with no listener needed
        // from the adapter.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("kli", "onClick:HomeFunctionViewHolder ");
    }
}
