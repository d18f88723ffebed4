package dragselect;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag selection on a grid: after startSelection(position, select) (a long press on a row), the
 * rows the finger moves over are selected (or unselected) as one range from that row; rows left
 * behind when the finger turns back get the opposite state. Positions are adapter positions.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {
    /** Receives the ranges (inclusive) whose state the drag changed. */
    public interface FilterSelectListener {
        void onSelectChange(int startPosition, int endPosition, boolean select);

        default void onStopDragging() {
        }

        /** A drag selection starts: a picker shown as a bottom sheet opens fully, so more rows can be reached. */
        default void expandBottomSheet() {
        }
    }

    public final FilterSelectListener listener;
    public boolean active;
    public boolean select;
    public int startPosition = RecyclerView.NO_POSITION;
    public int endPosition = RecyclerView.NO_POSITION;

    public DragSelectTouchListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public void startSelection(int position, boolean select) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        active = true;
        this.select = select;
        startPosition = position;
        endPosition = position;
        listener.expandBottomSheet();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        return active && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        if (!active) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && position != endPosition) {
                    moveTo(position);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                listener.onStopDragging();
                break;
            default:
                break;
        }
    }

    private void moveTo(int position) {
        int oldLow = Math.min(startPosition, endPosition);
        int oldHigh = Math.max(startPosition, endPosition);
        int newLow = Math.min(startPosition, position);
        int newHigh = Math.max(startPosition, position);
        endPosition = position;
        if (newLow < oldLow) {
            listener.onSelectChange(newLow, oldLow - 1, select);
        } else if (newLow > oldLow) {
            listener.onSelectChange(oldLow, newLow - 1, !select);
        }
        if (newHigh > oldHigh) {
            listener.onSelectChange(oldHigh + 1, newHigh, select);
        } else if (newHigh < oldHigh) {
            listener.onSelectChange(newHigh + 1, oldHigh, !select);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
