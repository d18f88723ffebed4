/*
 * Runs one of three settings-side actions chosen by type, with value cast to whatever each one
 * needs. Type 0 asks the settings view to show the change-download-path dialog. Type 1 cancels
 * notification 1004 using the notifier's context. Any other type starts an SD card scan unless a
 * scan is already running.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.SettingPresenter;

import contract.SettingView;
import download.DownloadNotifier;
import app.notification.NotificationHelper;
import app.scan.SdCardManager;
import app.scan.TaskRunnable;

public final class SettingTaskRunnable implements Runnable {
    
    public SettingTaskRunnable(final Object value, final int type) {
        super();
		this.type = type;
		this.value = value;
    }
    
    public final int type;
    
    public final Object value;

	@Override
	public final void run() {
		switch (this.type) {
		case 0: {
			SettingPresenter settingPresenter;
			settingPresenter = (SettingPresenter) this.value;
			Object view = settingPresenter.view;
			if (view != null) {
				((SettingView) view).showChangeDownloadPathDialog(1);
			}
			break;
		}
		case 1: {
			NotificationHelper.cancel((int) 1004, ((DownloadNotifier) this.value).context);
			break;
		}
		default: {
			final SdCardManager instance = SdCardManager.getInstance((Context) this.value);
			// The scanning flag is set before the scan task is queued, so a second run before that
			// task ends only logs a message and returns.
			if (instance.scanning) {
				SdCardManager.LOG.debug("Scan is already in progress");
				return;
			}
			instance.scanning = true;
			instance.executor.execute(new TaskRunnable(instance, (int) 0));
			break;
		}
		}
	}
}
