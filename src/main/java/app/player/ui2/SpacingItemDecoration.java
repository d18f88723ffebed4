/*
 * Gives every RecyclerView item the same horizontal inset on both sides and leaves top and bottom
 * at zero. Two neighbouring items are therefore separated by twice the spacing.
 */
package app.player.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.right = this.spacing;
        rect.left = this.spacing;
    }
}
