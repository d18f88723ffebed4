package listadapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import items.SettingItem;

/**
 * A list of rows of several kinds: each kind's layout is registered, and convert binds a row.
 * A kind with no layout registered is shown as an empty row.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final SparseIntArray layouts = new SparseIntArray();
    /** The rows, in order; callers may replace the list and notify. */
    @SuppressWarnings("rawtypes")
    public List items = new ArrayList<>();

    public abstract void convert(BaseViewHolder viewHolder, Object item);

    /** The list this adapter is attached to (for getContext). */
    public RecyclerView attachedRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    /** The context of the list this adapter is attached to. */
    public android.content.Context getContext() {
        return attachedRecyclerView.getContext();
    }

    public void registerItemLayout(int itemType, int layoutRes) {
        layouts.put(itemType, layoutRes);
    }

    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /** Appends an item; the caller refreshes the list. */
    @SuppressWarnings("unchecked")
    public void addItem(Object item) {
        items.add(item);
    }

    @SuppressWarnings("rawtypes")
    public List getItems() {
        return items;
    }

    public int getItemPosition(Object item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof SettingItem ? ((SettingItem) item).getItemType() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        View view = layout != 0
                ? LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
                : new View(parent.getContext());
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
