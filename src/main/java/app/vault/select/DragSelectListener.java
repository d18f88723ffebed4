/*
 * Applies drag-select ranges to the fragment's adapter. The touch listener reports each range as
 * adapter positions. Both ends are converted with toDataPosition, then the range is selected or
 * deselected depending on the select flag. Ending a drag only writes a debug log line.
 */
package app.vault.select;

import dragselect.DragSelectTouchListener;

import strings.FormatUtils;

public final class DragSelectListener implements DragSelectTouchListener.FilterSelectListener {
    public final BasePlaylistSelectFragment fragment;

    public DragSelectListener(BasePlaylistSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectChange(int startPosition, int endPosition, boolean select) {
        BasePlaylistSelectFragment.LOG.debug(FormatUtils.newBuilder(startPosition, endPosition, "<<>> onSelectChange, start: ", ", end: ", ", selected:").append(select).toString());
        BasePlaylistSelectFragment fragment = this.fragment;
        // Both ends are converted before use, so the adapter's range methods always receive data
        // positions.
        final int start = fragment.adapter.toDataPosition(startPosition);
        int end = fragment.adapter.toDataPosition(endPosition);
        if (select) {
            fragment.adapter.notifySelectionRange(start, end);
        } else {
            fragment.adapter.deselectRange(start, end);
        }
    }

    @Override
    public final void onStopDragging() {
        BasePlaylistSelectFragment.LOG.debug("onStopDragging");
    }
}
