/*
 * Adds up the size of the download folder for the given type on internal storage, and also on the
 * SD card when more than one storage volume exists. If the total is above zero, it posts a
 * SettingTaskRunnable of type 0 to the main thread, which asks the settings view to show the
 * change-download-path dialog.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.SettingPresenter;

import common.AppContextHolder;
import common.Logger2;
import app.util.FileUtils;
import app.ads.loader.DownloadDirProvider;
import app.util2.StorageUtils;

import java.io.File;

public final class FolderSizeTask implements Runnable {
    
    public FolderSizeTask(final SettingPresenter presenter, final Context context, final int type) {
		this.presenter = presenter;
		this.context = context;
		this.type = type;
    }
    
    public final Context context;
    
    public final int type;
    
    public final SettingPresenter presenter;

	@Override
	public final void run() {
		// Index 0 picks the internal location and index 1 below picks the SD one. A folder that is
		// missing, or a path that is a plain file, adds nothing to the total.
		final File file = new File(DownloadDirProvider.getAbsolutePath((int) 0, (Context) context, type));
		long filesSize = 0L;
		if (file.exists() && file.isDirectory()) {
			SettingPresenter.LOG.debug("from internal folder :" + file.getAbsolutePath());
			filesSize = FileUtils.getFolderSize(file);
		}
		// A second storage volume means an SD card folder may exist too
		if(StorageUtils.getStorages(true).size() > 1) {
			final File file2 = new File(DownloadDirProvider.getAbsolutePath((int) 1, (Context) context, type));
			if (file2.exists() && file2.isDirectory()) {
				SettingPresenter.LOG.debug("from SD folder :" + file2.getAbsolutePath());
				filesSize += FileUtils.getFolderSize(file2);
			}
		}
		Long size = Long.valueOf(filesSize);
		Logger2.verbose(size);
		// A total of 0, for example when neither folder exists, posts nothing.
		if (size > 0L) {
			AppContextHolder.runOnMainThread(new SettingTaskRunnable(presenter, (int) 0));
		}
	}
}
