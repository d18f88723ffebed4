/*
 * Keeps the navigation shortcut layout found in the item view, so binding can use it without
 * another lookup.
 */
package app.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.business.home.view.NavigationShortcutLayout;

import pdownloader.social.media.saver.video.downloader.R;

public final class NavigationShortcutViewHolder extends RecyclerView.ViewHolder {
    public final NavigationShortcutLayout navigationLayout;

    public NavigationShortcutViewHolder(View view) {
        super(view);
        navigationLayout = view.findViewById(R.id.navigation_shortcut_layout);
    }
}
