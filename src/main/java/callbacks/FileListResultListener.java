package callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import common.Logger2;

/** Told when the web cast screen's file list closed (castFileList://request). */
public final class FileListResultListener implements FragmentResultListener {
    public static final Logger2 LOG = new Logger2("FileListResultListener");

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        LOG.debug("cast file list closed: " + requestKey);
    }
}
