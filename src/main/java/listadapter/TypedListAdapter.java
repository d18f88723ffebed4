/*
 * Shows mixed-class items. Each row's view type is the index of the first registered class the
 * item is an instance of, and the binder at that same index creates and fills the row. classes and
 * binders are parallel lists that register keeps in step. Registering an already known class swaps
 * its binder in place and keeps its view type.
 */
package listadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several classes, each class bound by the TypedItemBinder registered for it
 * (the view type is the binder's place in the registry).
 */
public class TypedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<?> items = new ArrayList<>();
    public final ArrayList<Class<?>> classes = new ArrayList<>();
    public final ArrayList<TypedItemBinder> binders = new ArrayList<>();

    public final void register(Class<?> itemClass, TypedItemBinder binder) {
        int index = classes.indexOf(itemClass);
        if (index >= 0) {
            binders.set(index, binder);
            return;
        }
        classes.add(itemClass);
        binders.add(binder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Classes are tried in registration order, so a superclass registered earlier also takes
        // its subclasses' items. For example, with Object at index 0 and String at 1, a String row
        // gets type 0.
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No binder registered for " + item.getClass().getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binder is picked by the holder's view type, so the binder that filled the row is the
        // one that created its holder.
        binders.get(holder.getItemViewType()).onBind(holder, items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list asks for a full rebind. Otherwise the binder gets the payloads for
        // a partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        binders.get(holder.getItemViewType()).onBindPayloads(holder, items.get(position), payloads);
    }
}
