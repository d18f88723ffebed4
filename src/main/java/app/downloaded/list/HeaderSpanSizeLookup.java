package app.downloaded.list;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DownloadedListFragment fragment;
    public final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(DownloadedListFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Rows of view type -1 take layoutManager.getSpanCount() spans. Every other row takes a single span.
        if (fragment.adapter.getItemViewType(position) == -1) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
