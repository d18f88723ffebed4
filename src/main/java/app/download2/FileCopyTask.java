/*
 * Copies each listed file into targetDir under its title, can delete the source, and records every
 * copy with DownloadTaskManager. Byte totals are summed first, so each posted progress update is
 * relative to all entries. After the loop the listener is told how many files were copied and how
 * many were listed.
 */
package app.download2;

import android.text.TextUtils;

import common.AppContextHolder;
import common.Logger2;
import app.download.ProgressListener;
import app.downloadtask.MediaSourceInfo;
import app.notification.TimedRunnable;
import app.util.FileUtils;
import com.drasavik.main.business.download.model.DownloadEntryData;
import file.storage.FileHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class FileCopyTask implements Runnable {
  public final DownloadTaskManager manager;
  /**
   * When false, a source is deleted only after its copy loop finished without an IOException.
   */
  public final boolean keepOriginal;
  public final String targetDir;
  public final ArrayList entries;
  public final ProgressListener listener;
  /**
   * A value of 0 leaves the entry's source unset.
   */
  public final int sourceType;

  public FileCopyTask(DownloadTaskManager manager, ArrayList entries, String targetDir, ProgressListener listener, boolean keepOriginal, int sourceType) {
    this.manager = manager;
    this.entries = entries;
    this.targetDir = targetDir;
    this.listener = listener;
    this.keepOriginal = keepOriginal;
    this.sourceType = sourceType;
  }

  @Override
  public final void run() {
    Logger2 log = DownloadTaskManager.logger;
    ArrayList entries = this.entries;
    int entryCount = entries.size();
    // Lengths are read before copying, so this total also counts entries that are later skipped.
    long totalBytes = 0L;
    for (int i = 0; i < entries.size(); i++) {
      totalBytes += ((MediaSourceInfo) entries.get(i)).file.length();
    }

    ProgressListener listener = this.listener;
    int copiedCount = 0;
    long copiedBytes = 0L;
    for (int index = 0; index < entries.size(); index++) {
      MediaSourceInfo entry = (MediaSourceInfo) entries.get(index);
      String fileName = entry.title;
      FileHandle fileHandle = entry.file;
      String destPath = com.mbridge.msdk.advanced.manager.e_2.d(new StringBuilder(targetDir), File.separator, fileName);
      // getUniqueFile picks the final file from the intended path under targetDir.
      File targetFile = FileUtils.getUniqueFile(new File(destPath));
      InputStream inputStream = null;
      OutputStream fileOutputStream = null;
      try {
        inputStream = fileHandle.openInputStream();
        // Entries without a name or a readable source are skipped without a record
        if (TextUtils.isEmpty(fileName) || inputStream == null) {
          // continue still runs the finally block, which closes a stream that was already opened.
          continue;
        }
        FileUtils.ensureParentDir(targetFile);
        fileOutputStream = new FileOutputStream(targetFile.getAbsolutePath());
        byte[] buffer = new byte[8192];
        inputStream.available();
        long bytesWritten = 0L;
        int numRead;
        while ((numRead = inputStream.read(buffer)) != -1) {
          fileOutputStream.write(buffer, 0, numRead);
          bytesWritten += (long) numRead;
          AppContextHolder.post(new ProgressReportTask(listener, index, entryCount, bytesWritten, copiedBytes, totalBytes));
        }
        if (!keepOriginal) {
          fileHandle.delete();
        }
        ++copiedCount;
      } catch (IOException e) {
        log.error(null, e);
        continue;
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException e) {
            log.error(null, e);
          }
        }
        if (fileOutputStream != null) {
          try {
            fileOutputStream.close();
          } catch (IOException e) {
            log.error(null, e);
          }
        }
      }

      // Reached by every item not skipped above and whose copy did not throw an IOException.
      DownloadEntryData entryData = new DownloadEntryData();
      entryData.fileName = fileName;
      targetFile.getAbsolutePath();
      entryData.mimeType = entry.mimeType;
      entryData.url = entry.url;
      entryData.filePath = targetFile.getAbsolutePath();
      entryData.fileSize = targetFile.length();
      int sourceType = this.sourceType;
      if (sourceType != 0) {
        entryData.source = com.bykv.vk.openvk.preload.geckox.c.j_2.g(sourceType);
      }

      DownloadTaskManager manager = this.manager;
      long downloadId = manager.addEntry(entryData);
      if (downloadId != -1L) {
        // TimedRunnable is posted with the manager, the new id and 1, but only when an entry was
        // added.
        AppContextHolder.post(new TimedRunnable(manager, downloadId, 1));
      }

      // The target's length, not bytesWritten, becomes the offset for the next item's progress.
      // After a 300-byte copy, the next item reports 300 plus its own bytes.
      copiedBytes += targetFile.length();
    }

    int count = copiedCount;
    // Example: with 3 entries and one skipped, the listener gets 2 and 3.
    AppContextHolder.post(() -> listener.onStatusChanged(count, entryCount));
  }
}
