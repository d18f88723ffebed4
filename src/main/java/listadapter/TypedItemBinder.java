package listadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Makes and binds the rows of one item class in a TypedListAdapter. */
public abstract class TypedItemBinder {
    public abstract RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBind(RecyclerView.ViewHolder holder, Object item);

    /** A partial rebind; a binder that knows no payloads binds the whole row. */
    public void onBindPayloads(RecyclerView.ViewHolder holder, Object item, List payloads) {
        onBind(holder, item);
    }
}
