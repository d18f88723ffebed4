/*
 * Holds one of five unrelated jobs picked by type. first and second are cast to the types that job
 * needs only when it runs, so a wrong pairing fails with ClassCastException at run time, not at
 * construction.
 */
package app.ui.tasks;

import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.inmobi.media.sh_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import contract.DownloadTaskVideoPreviewView;
import request.PendingCall;
import requestcallback.CallListener;
import response.CallResult;

import java.util.List;

/**
 * type 0 refreshes the preview view. Types 1 and 2 forward first and second to static helpers.
 * Type 3 delivers a call result. Any other type passes each work spec id from the database to
 * a cancel of that work on second (the WorkManagerImpl).
 */
public final class WorkerTaskRunnable implements Runnable {
    
    public WorkerTaskRunnable(final int type, final Object first, final Object second) {
        super();
		this.type = type;
		this.first=first;
		this.second =second;
    }
    
    public final int type;
    public final Object first;
    public final Object second;

	@Override
	public final void run() {
		switch (this.type) {
		case 0: {
			final DownloadTaskVideoPreviewPresenter downloadTaskVideoPreviewPresenter = (DownloadTaskVideoPreviewPresenter) this.first;
			final DownloadedTaskData downloadedTaskData = (DownloadedTaskData) this.second;
			final DownloadTaskVideoPreviewView previewView = (DownloadTaskVideoPreviewView)downloadTaskVideoPreviewPresenter.view;
			// If the preview view is gone, the website is not opened.
			if (previewView != null) {
			    previewView.openWebsite(downloadedTaskData);
			}
			break;
		}
		case 1: {
			com.chartboost.sdk.impl.m_2.b((com.chartboost.sdk.impl.m_2)this.first, (View)this.second);
			break;
		}
		case 2:
			sh_2.a((q60.l_2)this.first, (sh_2)this.second);
			break;
		case 3: {
			final PendingCall pendingCall = (PendingCall)this.first;
			final CallResult callResult = (CallResult)this.second;
			final CallListener listener = pendingCall.listener;
			// A call whose listener is null finishes without notifying anyone.
			if (listener != null) {
				listener.onFinished(pendingCall, callResult);
			}
			break;
		}
		default: {
			final WorkDatabase workDatabase = (WorkDatabase)this.first;
			final androidx.work.impl.WorkManagerImpl workManager = (androidx.work.impl.WorkManagerImpl)this.second;
			// The query runs on whichever thread runs this runnable. Each id is parsed into a UUID
			// and its cancel runnable is run inline, one after another, so an id that fails to
			// parse throws and stops the remaining cancels.
			for (String workSpecId : (List<String>) workDatabase.workSpecDao().getAllUnfinishedWork()) {
				androidx.work.impl.utils.CancelWorkRunnable.forId(java.util.UUID.fromString(workSpecId), workManager).run();
			}
			break;
		}
		}
	}
    
}
