/*
 * Keeps the function page layout found in the item view, so the adapter can bind it without
 * another lookup.
 */
package app.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.business.home.view.FunctionPageLayout;

import pdownloader.social.media.saver.video.downloader.R;

public final class FunctionPageViewHolder extends RecyclerView.ViewHolder {
    public final FunctionPageLayout functionLayout;

    public FunctionPageViewHolder(View view) {
        super(view);
        functionLayout = view.findViewById(R.id.home_function_layout);
    }
}
