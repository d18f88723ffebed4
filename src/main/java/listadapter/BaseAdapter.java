package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of one layout (layoutRes): convert binds a row's item. The items may be replaced
 * with setItems.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final int layoutRes;
    @SuppressWarnings("rawtypes")
    public List items;
    public RecyclerView attachedRecyclerView;

    @SuppressWarnings("rawtypes")
    public BaseAdapter(int layoutRes, List items) {
        this.layoutRes = layoutRes;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public abstract void convert(BaseViewHolder holder, Object item);

    /** The context of the list this adapter is attached to. */
    public Context getContext() {
        return attachedRecyclerView.getContext();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** Replaces the rows (in the same list instance) and redraws the list. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setItems(List newItems) {
        if (newItems != items) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
