/*
 * A Runnable that carries out one of five actions, chosen by kind, on a target and a value
 * captured at construction. Types are checked only when run() casts them, so a mismatched pair
 * throws ClassCastException at run time and not when the task is built.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

import com.ironsource.jb_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import app.ads.recycler.SelectableNativeAdAdapter;
import contract.DownloadTaskPhotoView;

public final class MainThreadTask implements java.lang.Runnable {

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                c5.k3_2 session = (c5.k3_2) this.target;
                TrackChangeEvent event = (TrackChangeEvent) this.value;

                session.d.reportTrackChangeEvent(event);
                return;
            }
            case 1: {
                jb_2 jb = (jb_2) this.target;
                String str = (String) this.value;

                jb_2.i(jb, str);
                return;
            }
            // If the presenter's view is null, the data is dropped without error.
            case 2: {
                DownloadTaskPhotoViewPresenter presenter = (DownloadTaskPhotoViewPresenter) this.target;
                DownloadedTaskData data = (DownloadedTaskData) this.value;

                DownloadTaskPhotoView iView = (DownloadTaskPhotoView) presenter.view;
                if (iView != null)
                    iView.openWithOtherApp(data);

                return;
            }
            case 3: {
                i5.z_2 owner = (i5.z_2) this.target;
                b5.q1_2 holder = (b5.q1_2) this.value;

                owner.F.set(owner.z(holder, owner.z, 0));
                return;
            }
            // Any kind from 4 up lands here. The selection listener, when set, is told before the
            // result callback. The callback runs even when no listener is set.
            default: {
                SelectableNativeAdAdapter adapter = (SelectableNativeAdAdapter) this.target;
                SelectableNativeAdAdapter.ResultCallback callback = (SelectableNativeAdAdapter.ResultCallback) this.value;

                SelectableNativeAdAdapter.SelectionChangeListener listener = adapter.changeListener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                callback.onResult();
                return;
            }
        }
    }

    /**
     * The fields are final, so running the same task again repeats the same action.
     */
    public MainThreadTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public final int kind;
    public final Object target;
    public final Object value;
}
