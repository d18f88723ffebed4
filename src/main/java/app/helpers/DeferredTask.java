/*
 * Runs a deferred action on a target with a stored index. Kind 0 passes both to Ca.a, and any
 * other kind smooth-scrolls an AddToAlbumDialog's album list to that index.
 */
package app.helpers;

import com.inmobi.media.Ca;

public final class DeferredTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * The arguments come in the order index, kind, target, and the target's type must match kind.
     */
    public DeferredTask(int index, int kind, Object obj)
    {
        this.kind = kind;
        this.target = obj;
        this.index = index;
    }
@Override
    public final void run()
    {
        int kind = this.kind;
        int index = this.index;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
                Ca.a((Ca) obj, index);
                return;
            default:
                app.dialog.AddToAlbumDialog addToAlbumDialog = (app.dialog.AddToAlbumDialog) obj;
                // A task that was posted before the dialog fragment detached does nothing once it
                // is detached.
                if (!addToAlbumDialog.isDetached())
                {
                    addToAlbumDialog.albumList.smoothScrollToPosition(index);
                }
                return;
        }
    }
}
