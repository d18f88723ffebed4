/*
 * Text watcher for the subtitle search box that shows the clear icon while the field holds text
 * and hides it when the field is empty. Only onTextChanged acts; the other two callbacks do
 * nothing.
 */
package app.player.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

public final class SearchTextWatcher implements TextWatcher {
    public final SubtitleOnlineSearchSheetView searchBox;

    public SearchTextWatcher(final SubtitleOnlineSearchSheetView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final SubtitleOnlineSearchSheetView searchBox = this.searchBox;
        // A null or zero-length sequence counts as empty and sets GONE, so the icon takes no
        // layout space.
        if (charSequence != null && charSequence.length() > 0) {
            searchBox.clearIcon.setVisibility(View.VISIBLE);
            return;
        }
        searchBox.clearIcon.setVisibility(View.GONE);
    }
}
