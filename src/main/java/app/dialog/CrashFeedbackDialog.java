/*
 * Dialog that inflates the crash-feedback layout and attaches a FeedbackClickListener with code 3
 * to its send button. It sets no fragment result itself.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BaseFragmentPresenter;
import dialogs.FeedbackClickListener;
import pdownloader.social.media.saver.video.downloader.R;

public class CrashFeedbackDialog extends BaseFragmentPresenter {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This uses the two-argument inflate, which attaches the layout to container whenever
        // container is non-null.
        return inflater.inflate(R.layout.fragment_dialog_crash_feedback, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_send_now).setOnClickListener(new FeedbackClickListener(this, 3));
    }
}
