package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with an empty view: the empty view shows while the adapter is empty, and the list
 * while it is not. An adapter that knows better (say, still loading) says so by EmptyAware.
 */
public class ThinkRecyclerView extends RecyclerView {

    /**
     * An adapter that decides itself whether it is empty.
     */
    public interface EmptyAware {
        boolean isEmpty();
    }

    public @Nullable View emptyView;
    /** The adapter whose contents decide the empty view. */
    public @Nullable Adapter observedAdapter;
    public @Nullable AdapterDataObserver emptyViewObserver;

    public ThinkRecyclerView(Context context) {
        super(context);
    }

    public ThinkRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThinkRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null && emptyViewObserver != null) {
            old.unregisterAdapterDataObserver(emptyViewObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        emptyViewObserver = null;
        if (adapter != null) {
            emptyViewObserver = new EmptyViewObserver();
            adapter.registerAdapterDataObserver(emptyViewObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = observedAdapter;
        if (adapter == null) {
            return;
        }
        boolean empty = adapter instanceof EmptyAware ? ((EmptyAware) adapter).isEmpty() : adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public final class EmptyViewObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    }
}
