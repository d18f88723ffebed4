package io.bidmachine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o0_2;

import com.drasavik.main.ui.activity.MainActivity;

/** R8 lambda (one captured fragment): a main-screen tab's child asks to go to the main page (tab 0). */
public final class u0_2 implements o0_2 {
    public final Object b;

    public u0_2(Object b) {
        this.b = b;
    }

    @Override
    public void e(Bundle result, String requestKey) {
        if (((Fragment) b).getActivity() instanceof MainActivity) {
            ((MainActivity) ((Fragment) b).getActivity()).switchTab(0);
        }
    }
}
