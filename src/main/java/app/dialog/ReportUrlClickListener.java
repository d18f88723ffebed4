/*
 * Click handler that swaps PlayVideoTipsDialog for a report confirmation. It builds a
 * ReportFailedDialog whose title, message, cancel and feedback texts come from
 * BottomTipsDialog.newArguments, adds the URL under "URL", shows it with showSafely under a fixed
 * tag, and dismisses the tips dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import pdownloader.social.media.saver.video.downloader.R;

public final class ReportUrlClickListener implements View.OnClickListener {
    public final PlayVideoTipsDialog fragment;
    public final String url;

    public ReportUrlClickListener(PlayVideoTipsDialog fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws when the fragment is not attached, so the context and the activity
        // are both read before dismiss.
        Context context = fragment.requireContext();
        PlayVideoTipsDialog.ReportFailedDialog reportDialog = new PlayVideoTipsDialog.ReportFailedDialog();
        Bundle args = BottomTipsDialog.newArguments(context.getString(R.string.sure_to_report_url_title),
                context.getString(R.string.sure_to_report_url_content),
                context.getString(com.ironsource.adqualitysdk.sdk.R.string.cancel),
                context.getString(R.string.feedback));
        args.putString("URL", url);
        reportDialog.setArguments(args);
        reportDialog.showSafely(fragment.getActivity(), "FeedbackConfirmDialogFragment");
        fragment.dismiss();
    }
}
