/*
 * Web view that saves each tab's back-forward history to its own file. saveBackForwardRecord
 * captures the state and hands the writing to a background executor, and getBackForwardRecordFile
 * names the file for a tab inside the record folder.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;

import common.ExecutorHolder;
import common.Logger2;

import app.ui.SaveWebStateTask;

import strings.KeyBuilder;

import java.io.File;

import web.BaseWebView;

public class VDWebView extends BaseWebView {
    public static final Logger2 LOG = new Logger2("VDWebView");
    public File backForwardRecordFolder;

    public VDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VDWebView(Context context) {
        super(context);
    }

    public final File getBackForwardRecordFile(long tabId) {
        // Unless a base folder has already been set, the folder defaults to a subfolder of the
        // app's external cache.
        if (this.backForwardRecordFolder == null) {
            this.backForwardRecordFolder = new File(getContext().getExternalCacheDir()
                    .getAbsolutePath(), "webview_back_forward_record");
        }
        return new File(this.backForwardRecordFolder, KeyBuilder.build(tabId, "tab_"));
    }

    public final void saveBackForwardRecord(long tabId) {
        Bundle outState = new Bundle();
        // saveState runs on the calling thread, as WebView calls must; only the file write goes to
        // the executor.
        WebBackForwardList webBackForwardList = saveState(outState);
        ExecutorHolder.executor.execute(new SaveWebStateTask(this, tabId, webBackForwardList, outState));
    }

    public void setBackForwardHistoryRecordBaseFolder(File baseFolder) {
        this.backForwardRecordFolder = baseFolder;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
