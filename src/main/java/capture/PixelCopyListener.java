package capture;

import android.view.PixelCopy;

/** Logs how a frame capture (PixelCopy of the video surface) ended. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            LogHolder.LOG.info("Capture succeeded");
        } else {
            LogHolder.LOG.warn("Capture failed, PixelCopy result: " + copyResult, null);
        }
    }
}
