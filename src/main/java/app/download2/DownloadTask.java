/*
 * Copies content-provider items into the download directory and records each copy as a download
 * entry. run first opens every source stream and sums their sizes. It then copies each stream into
 * a temporary file, renames that file to the target, adds an entry through DownloadTaskManager and
 * posts a completion for it, skipping any item that fails. Progress and the final count reach the
 * listener through AppContextHolder.post, and every opened stream is closed at the end.
 */
package app.download2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import app.ads.loader.DownloadDirProvider;
import common.AppContextHolder;
import common.Logger2;
import app.download.ProgressListener;
import app.downloadtask.MediaSourceInfo;
import app.util.FileUtils;
import app.util.IoUtils;
import utils.MimeTypeUtils;
import com.ironsource.gh_2;
import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.ui.presenter.DetectBySharePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DownloadTask implements Runnable {
  public final DownloadTaskManager manager;
  public final ArrayList entries;
  public final Context context;
  public final ProgressListener listener;

  public DownloadTask(DownloadTaskManager manager, ArrayList entries, Context context, DetectBySharePresenter.ProgressCallback listener) {
    this.manager = manager;
    this.entries = entries;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public final void run() {
    DownloadTaskManager manager = this.manager;
    ArrayList contentUris = entries;
    Logger2 log = DownloadTaskManager.logger;
    ProgressListener listener = this.listener;
    // Open every source stream first so the total size is known before copying
    ArrayList inputStreams = new ArrayList<>();
    try {
      // Sum of the reported sizes of the opened streams; every progress total below rests on this
      // figure.
      long totalBytes = 0L;
      // An IOException while opening any source, such as a FileNotFoundException from
      // openInputStream, ends the whole run before copying starts; streams opened so far are still
      // closed by the outer finally.
      for (int i = 0; i < contentUris.size(); i++) {
        Uri uri = Uri.parse(((MediaSourceInfo) contentUris.get(i)).url);
        InputStream stream = context.getContentResolver().openInputStream(uri);
        // A null stream is added anyway so list positions stay aligned with the entries; when its
        // turn comes, reading it throws and that item is skipped.
        if (stream != null) {
          totalBytes += contentSize(uri, stream);
        }
        inputStreams.add(stream);
      }

      int count = 0;
      // Bytes of items already copied; a skipped item adds nothing here. Example: with items of
      // 100 and 50 bytes, 20 bytes into the second item the update reports 120 of 150.
      long totalInputBytes = 0L;
      for (int index = 0; index < contentUris.size(); index++) {
        Uri uri = Uri.parse(((MediaSourceInfo) contentUris.get(index)).url);
        String originName = lastPathSegment(DownloadTaskManager.getFileName(this.context, uri));
        String mimeType = MimeTypeUtils.getMimeType(this.context, uri);
        // With no usable provider name, the name becomes the text after the last separator in the
        // uri plus an extension for its mime type.
        if (TextUtils.isEmpty(originName)) {
          log.error("Failed to get name by uri, start to use uri last word as name", null);
          String urlString = uri.toString();
          originName = lastPathSegment(urlString.substring(urlString.lastIndexOf(File.separatorChar) + 1) + FileUtils.getExtensionForMimeType(mimeType));
        }
        String destFilePath = DownloadDirProvider.getDownloadDir(this.context) + File.separator + originName;
        File targetFile = FileUtils.getUniqueFile(new File(destFilePath));
        log.info("Try to download from url: " + uri);
        // Data is written under the "_downloading" name and renamed only after the source is fully
        // read; a failed copy's temp file is deleted in the catch block, and a leftover one is
        // removed first.
        File tempFile = new File(targetFile.getAbsolutePath() + "_downloading");
        if (tempFile.exists()) {
          FileUtils.delete(tempFile);
        }
        FileUtils.createFile(tempFile);

        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        try {
          inputStream = (InputStream) inputStreams.get(index);
          fileOutputStream = new FileOutputStream(tempFile);
          byte[] buffer = new byte[8192];
          inputStream.available();
          long bytesWritten = 0L;
          int numRead;
          while ((numRead = inputStream.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, numRead);
            bytesWritten += (long) numRead;
            // One update is posted per buffer read, up to 8192 bytes each.
            AppContextHolder.post(new ProgressNotifyTask(listener, index, contentUris, bytesWritten, totalInputBytes, totalBytes));
          }
          FileUtils.rename(tempFile, targetFile);
          log.info("Downloaded file: " + targetFile.getAbsolutePath());
          totalInputBytes += bytesWritten;
        } catch (Exception ex) {
          if (tempFile.exists()) {
            FileUtils.delete(tempFile);
          }
          log.error(null, ex);
          // continue skips the entry record and completion for this item, while the finally still
          // closes its streams.
          continue;
        } finally {
          IoUtils.closeQuietly(inputStream);
          IoUtils.closeQuietly(fileOutputStream);
        }

        DownloadEntryData entryData = new DownloadEntryData();
        entryData.fileName = originName;
        entryData.url = uri.toString();
        entryData.mimeType = mimeType;
        entryData.fileSize = targetFile.length();
        entryData.filePath = targetFile.getAbsolutePath();
        entryData.source = com.bykv.vk.openvk.preload.geckox.c.j_2.g(com.bykv.vk.openvk.preload.geckox.c.j_2.f(uri.toString()));
        long downloadId = DownloadTaskManager.getInstance(this.context).addEntry(entryData);
        // A -1 id means no entry was added, so no completion is posted.
        if (downloadId != -1L) {
          AppContextHolder.post(new CompleteRunnable(manager, downloadId));
        }
        // Counts every item that was copied.
        ++count;
      }

      // After the loop, gh_2 is posted with the count, the entry list and 1.
      AppContextHolder.post(new gh_2(listener, count, contentUris, 1));
    } catch (IOException e) {
      log.error(null, e);
    } finally {
      for (int i = 0; i < inputStreams.size(); i++) {
        IoUtils.closeQuietly((InputStream) inputStreams.get(i));
      }
    }
  }

  /**
   * Prefers the provider's SIZE column. With no cursor, no row, a null value or a RuntimeException
   * from the query, it falls back to available(), which reports only what can be read without
   * blocking and can be less than the content size.
   */
  private long contentSize(Uri uri, InputStream stream) throws IOException {
    try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
      if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
        return cursor.getLong(0);
      }
    } catch (RuntimeException e) {
      // Providers without size information fall back to available().
    }
    return (long) stream.available();
  }

  /**
   * Keeps the text after the last '/' or '\\', so "a/b\\c.mp4" gives "c.mp4". "." and ".." become
   * "", which makes the caller use its fallback name, and null stays null.
   */
  private static String lastPathSegment(String name) {
    if (name == null) {
      return null;
    }
    String segment = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    if (segment.equals(".") || segment.equals("..")) {
      return "";
    }
    return segment;
  }
}
