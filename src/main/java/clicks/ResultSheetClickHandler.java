package clicks;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: retry on an empty online subtitle result: the result sheet closes, back to the search
 * sheet and its query, to search again.
 */
public final class ResultSheetClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ResultSheetClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((SubtitleSearchResultSheetView) target).dismiss();
                return;
            default:
        }
    }
}
