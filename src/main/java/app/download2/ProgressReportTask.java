/*
 * Carries one progress snapshot with the item count fixed when the task is built. run reports
 * previousBytes plus currentBytes against totalBytes, so 300 and 50 out of 1000 report 350 of
 * 1000.
 */
package app.download2;

import app.download.ProgressListener;

public final class ProgressReportTask implements Runnable {
  public final ProgressListener listener;
  public final int index;
  public final int count;
  public final long currentBytes;
  public final long previousBytes;
  public final long totalBytes;

  public ProgressReportTask(ProgressListener listener, int index, int count, long currentBytes, long previousBytes, long totalBytes) {
    this.listener = listener;
    this.index = index;
    this.count = count;
    this.currentBytes = currentBytes;
    this.previousBytes = previousBytes;
    this.totalBytes = totalBytes;
  }

  @Override
  public final void run() {
    listener.onUpdate(index, count, previousBytes + currentBytes, totalBytes);
  }
}
