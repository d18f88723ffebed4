/*
 * Maps the subtitle search sheet's type radio buttons to a filter string and stores it in the
 * sheet's videoName field.
 */
package app.player.ui2;

import android.widget.RadioGroup;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

import pdownloader.social.media.saver.video.downloader.R;

public final class FilterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SubtitleOnlineSearchSheetView panel;

    public FilterCheckedChangeListener(SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView) {
        this.panel = subtitleOnlineSearchSheetView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView = this.panel;
        // The radio ids map to "all", "movie" and "episode"; note that the TV button stores
        // "episode", not "tv".
        if (i == R.id.rb_type_all) {
            subtitleOnlineSearchSheetView.videoName = "all";
        } else if (i == R.id.rb_type_movie) {
            subtitleOnlineSearchSheetView.videoName = "movie";
        } else if (i == R.id.rb_type_tv) {
            subtitleOnlineSearchSheetView.videoName = "episode";
        } else {
            // Any other checked id, including -1 when the group is cleared, leaves videoName
            // unchanged.
            subtitleOnlineSearchSheetView.getClass();
        }
    }
}
