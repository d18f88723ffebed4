package analytics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o0_2;

import app.downloaded.list.DownloadedParentListFragment;

/**
 * R8 merged fragment-result listener (target, kind). Kind 3: a downloaded file was opened
 * ("request_key_file_read"), so the downloaded list's new-file dot is worked out again.
 */
public final class FragmentResultRelay implements o0_2 {
    public final Object target;
    public final int kind;

    public FragmentResultRelay(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void e(Bundle result, String requestKey) {
        switch (kind) {
            case 3:
            default: {
                Fragment child = ((Fragment) target).getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
                if (child instanceof DownloadedParentListFragment) {
                    ((DownloadedParentListFragment) child).refreshRedDot();
                }
                break;
            }
        }
    }
}
