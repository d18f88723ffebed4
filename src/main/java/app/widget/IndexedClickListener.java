package app.widget;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the clear button of the online subtitle search box empties the query.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                SubtitleOnlineSearchSheetView sheet = (SubtitleOnlineSearchSheetView) target;
                if (sheet.searchInput != null) {
                    sheet.searchInput.setText("");
                }
                return;
            default:
        }
    }
}
