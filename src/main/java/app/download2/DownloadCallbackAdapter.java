/*
 * Receives events from one download and copies what they report, the mime type and the total size,
 * into the shared DownloadInfo. Every callback, progress included, counts the latch down once, so
 * a thread awaiting it is released after as many events as the latch started with.
 */
package app.download2;

import android.text.TextUtils;

import logging.ErrorLogger;
import app.download.DownloadEventListener;
import app.downloadtask.DownloadInfo;

import java.util.concurrent.CountDownLatch;

public final class DownloadCallbackAdapter implements DownloadEventListener {
  public final CountDownLatch latch;
  public final DownloadInfo info;

  public DownloadCallbackAdapter(DownloadInfo info, CountDownLatch latch) {
    this.info = info;
    this.latch = latch;
  }

  @Override
  public final void onMimeTypeAvailable(long id, String mimeType) {
    if (mimeType != null) {
      String newMime = "video/mp4";

      // Only these two types are rewritten to video/mp4; any other type, and null, pass on
      // unchanged.
      if (mimeType.equals("application/mp4") || mimeType.equals("binary/octet-stream")) {
        mimeType = newMime;
      }
    }

    DownloadInfo info = this.info;
    // An already set mime type wins, and an empty incoming one never clears it.
    if (TextUtils.isEmpty(info.mimeType) && !TextUtils.isEmpty(mimeType)) {
      info.mimeType = mimeType;
    }

    latch.countDown();
  }

  @Override
  public final void onProgress(int progress, long total) {
    latch.countDown();
  }

  @Override
  public final void onTotalSizeAvailable(long id, long totalSize) {
    ErrorLogger.logValue("onTotalSizeAvailable ", totalSize, com.drasavik.main.ui.view.DownloadBottomSheetView.LOG);
    this.info.size = totalSize;
    latch.countDown();
  }
}
