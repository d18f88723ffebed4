/*
 * Runnable that saves a WebView state Bundle to the back-forward record file the VDWebView gives
 * for a time value; when the back-forward list is null or empty the file is deleted instead.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebBackForwardList;

import com.drasavik.main.ui.view.VDWebView;

import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveWebStateTask implements Runnable {
    public final VDWebView webView;
    public final long time;
    public final WebBackForwardList backForwardList;
    public final Bundle state;

    public SaveWebStateTask(VDWebView webView, long time, WebBackForwardList backForwardList, Bundle state) {
        this.webView = webView;
        this.time = time;
        this.backForwardList = backForwardList;
        this.state = state;
    }

    @Override
    public final void run() {
        File backForwardFile = webView.getBackForwardRecordFile(time);
        FileUtils.ensureParentDir(backForwardFile);

        if (backForwardList == null || backForwardList.getSize() <= 0) {
            backForwardFile.delete();
        } else {
            // The Bundle is flattened into a pooled Parcel and its bytes copied out before recycle
            // returns the Parcel.
            Parcel parcel = Parcel.obtain();
            parcel.setDataPosition(0);
            state.writeToParcel(parcel, 0);
            byte[] marshalledBleContent = parcel.marshall();
            parcel.recycle();

            // append is false, so an older record is overwritten; write failures are only logged.
            try (FileOutputStream fos = new FileOutputStream(backForwardFile, false)) {
                fos.write(marshalledBleContent);
            } catch (IOException e) {
                VDWebView.LOG.error(null, e);
            }
        }
    }
}
