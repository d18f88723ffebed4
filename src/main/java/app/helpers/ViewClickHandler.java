/*
 * Click listener that runs one of three actions on its target, chosen by kind. Kind 0 passes the
 * clicked view and a callback to dh_2.h. Kind 1 asks a video action bar's target to switch the
 * favorite state. Other kinds apply a media chooser's select-all checkbox to its items and then
 * post a yd_2 runnable onto its recycler view.
 */
package app.helpers;

import android.view.View;

import com.inmobi.media.dh_2;

public final class ViewClickHandler implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    /**
     * The target's runtime type must match kind, because onClick casts it without checking.
     */
    public ViewClickHandler(Object obj, int kind)
    {
        this.kind = kind;
        this.target = obj;
    }
@Override
    public final void onClick(View view)
    {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
                dh_2.h((functions.ComposeCallback1) obj, view);
                return;
            case 1:
                com.welvelix.thvideoplayer.ui.view.VideoActionBarView videoActionBarView = (com.welvelix.thvideoplayer.ui.view.VideoActionBarView) obj;
                model.ActionBarTarget actionBarTarget = videoActionBarView.actionBarTarget;
                // With no action bar target set, the click does nothing.
                if (actionBarTarget != null)
                {
                    // The bar sends the opposite of its current favorite flag and leaves its own
                    // field unchanged here; for example, favorite true sends
                    // onFavoriteToggle(false), and the target must implement PlayerControlCallback
                    // or the cast fails.
                    boolean is_favorite = !videoActionBarView.favorite;
                    ((app.player.PlayerControlCallback) actionBarTarget).onFavoriteToggle(is_favorite);
                }
                return;
            default:
                com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity chooseWhatsAppMediaItemsActivity = (com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity) obj;
                if (chooseWhatsAppMediaItemsActivity.selectAllCheckBox.isChecked())
                {
                    // When the box is checked, the add button is enabled and each FileRecord's
                    // info is marked isDeleted true and added to the selection set for its date;
                    // list items of other types are skipped.
                    chooseWhatsAppMediaItemsActivity.addButton.setEnabled(true);
                    java.util.ArrayList arrayList = chooseWhatsAppMediaItemsActivity.mediaItems;
                    // A null media list leaves the selection untouched, but the add button stays
                    // enabled.
                    if (arrayList != null)
                    {
                        int size = arrayList.size();
                        for (int i = 0; i < size; i++)
                        {
                            java.lang.Object item = arrayList.get(i);
                            if (item instanceof app.media.model.FileRecord)
                            {
                                app.media.model.MediaFileInfo fileInfo = ((app.media.model.FileRecord) item).info;
                                fileInfo.isDeleted = true;
                                app.lock.LongKeyedSetMap longKeyedSetMap = chooseWhatsAppMediaItemsActivity.selectionManager;
                                longKeyedSetMap.getClass();
                                // Selection sets are keyed by fileInfo.date, so files that share a
                                // date land in the same set.
                                longKeyedSetMap.getSet(fileInfo.date).add(fileInfo);
                            }
                        }
                    }
                } else
                {
                    // When the box is unchecked, the add button is disabled, and every info in
                    // every set is marked isDeleted false before that set is emptied; the empty
                    // sets stay in the map.
                    chooseWhatsAppMediaItemsActivity.addButton.setEnabled(false);
                    android.util.LongSparseArray<java.util.Set<app.media.model.MediaFileInfo>> longSparseArray = chooseWhatsAppMediaItemsActivity.selectionManager.sets;
                    int size2 = longSparseArray.size();
                    for (int j = 0; j < size2; j++)
                    {
                        java.util.Set<app.media.model.MediaFileInfo> set = longSparseArray.valueAt(j);
                        java.util.Iterator<app.media.model.MediaFileInfo> it = set.iterator();
                        while (it.hasNext())
                        {
                            it.next().isDeleted = false;
                        }
                        set.clear();
                    }
                }
                // The post runs after both branches, so its runnable executes on a later UI pass
                // rather than inside this click.
                chooseWhatsAppMediaItemsActivity.mediaRecyclerView.post(new com.applovin.impl.yd_2(chooseWhatsAppMediaItemsActivity, 4));
                return;
        }
    }
}
