/*
 * Carries one progress snapshot to the listener when AppContextHolder.post runs it. It reports the
 * item index, the list size read at run time, the bytes of earlier items plus those of the current
 * item, and the total.
 */
package app.download2;

import app.download.ProgressListener;

import java.util.ArrayList;
import java.util.List;

public final class ProgressNotifyTask implements Runnable {
  public final ProgressListener listener;
  public final long currentBytes;
  public final long totalBytes;
  public final List items;
  public final int index;
  public final long previousBytes;

  public ProgressNotifyTask(ProgressListener listener, int index, ArrayList items, long currentBytes, long previousBytes, long totalBytes) {
    this.listener = listener;
    this.index = index;
    this.items = items;
    this.currentBytes = currentBytes;
    this.previousBytes = previousBytes;

    this.totalBytes = totalBytes;
  }

  @Override
  public final void run() {
    // Example: 100 earlier bytes and 20 current bytes out of 150 report 120 of 150.
    listener.onUpdate(index, items.size(), previousBytes + currentBytes, totalBytes);
  }
}
