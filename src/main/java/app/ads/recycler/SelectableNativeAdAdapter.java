/*
 * Adds multi-selection on top of the ad adapter, tracking chosen rows by the Long id from
 * getSelectionId. selectedIds answers membership lookups and selectedItems keeps selection order.
 * Both are changed together under lock, and the change listener is called after each change.
 * runAsync queues work on a single-thread executor, so submitted tasks run one at a time in
 * submission order, and the idle thread stops after 60 seconds.
 */
package app.ads.recycler;

import com.applovin.impl.id_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class SelectableNativeAdAdapter<SELECT_IDENTITY_TYPE> extends NativeAdRecyclerAdapter {
    public final HashSet<Long> selectedIds = new HashSet<>();
    public final ExecutorService executor = newSerialExecutor();
    public List<SELECT_IDENTITY_TYPE> selectedItems = new ArrayList<>();
    public final Object lock = new Object();
    public SelectionChangeListener changeListener;

    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    public SelectableNativeAdAdapter(String adScene, int firstAdPosition, int adInterval) {
        super(adScene, firstAdPosition, adInterval);
    }

    private static ExecutorService newSerialExecutor() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public abstract ArrayList getAllItems();

    public abstract Long getSelectionId(int position);

    public final int getSelectedCount() {
        synchronized (lock) {
            return selectedItems.size();
        }
    }

    public final boolean isSelected(Long id) {
        synchronized (lock) {
            return selectedIds.contains(id);
        }
    }

    public final boolean selectItem(int position) {
        Long selectionId = getSelectionId(position);
        boolean add;
        synchronized (lock) {
            if (selectedIds.contains(selectionId)) {
                add = false;
            } else {
                selectedIds.add(selectionId);
                // The cast is unchecked, so the list holds the Long ids whatever
                // SELECT_IDENTITY_TYPE is.
                selectedItems.add((SELECT_IDENTITY_TYPE) selectionId);
                add = true;
            }
        }
        // An id that is already selected returns false and fires no listener call; the listener
        // runs outside the lock.
        if (add) {
            SelectionChangeListener listener = changeListener;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
        return add;
    }

    public final void runAsync(ResultCallback callback) {
        executor.execute(new id_2(1, this, callback));
    }

    public final void clearSelection() {
        synchronized (lock) {
            selectedIds.clear();
            selectedItems.clear();
            SelectionChangeListener listener = changeListener;
            // Here the listener runs while the lock is held, so it must not wait on another thread
            // that needs the lock.
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }

    public final void deselectItem(int position) {
        Long selectionId = getSelectionId(position);
        synchronized (lock) {
            selectedIds.remove(selectionId);
            // Passing the Long object picks List.remove(Object), which removes by value rather
            // than by index. The listener fires even when the id was not selected.
            selectedItems.remove(selectionId);
        }
        SelectionChangeListener listener = changeListener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public interface ResultCallback {
        void onResult();
    }
}
