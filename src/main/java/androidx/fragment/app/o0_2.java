package androidx.fragment.app;

import android.os.Bundle;

/** R8's name of FragmentResultListener, with its callback as e(result, requestKey). */
public interface o0_2 extends FragmentResultListener {

    void e(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        e(result, requestKey);
    }
}
