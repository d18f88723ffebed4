/*
 * Sort picker shown at the bottom of the screen. newInstance stores the current mode in the
 * arguments. onViewCreated builds a vertical list whose SortModeAdapter marks that mode and
 * reports picks through a MultiCallback. onStart pins the window full width to the bottom.
 * SortSelectListener is the callback shape for a chosen mode.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download4.SortModeAdapter;
import app.player.MultiCallback;
import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

//下对话框

public class SortDialog extends BaseFragmentPresenter {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_sort, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        // Without arguments, the list is left with no adapter or layout manager.
        if(args==null)
            return;
        // A missing key reads as 0, and that mode is then marked as selected.
        int sortType = args.getInt("args_album_sort_type");
        RecyclerView rvSort = view.findViewById(R.id.rv_sort);
        SortModeAdapter adapter = new SortModeAdapter();
        adapter.selectedMode=sortType;
        // Picks go to a MultiCallback built with this fragment and 8.
        adapter.sortListener =new MultiCallback(this,8);
        rvSort.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvSort.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or its window, the base start handling is skipped as well.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width with bottom gravity makes the dialog sit along the bottom edge like a sheet.
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        super.onStart();
    }

    public static SortDialog newInstance(int selectedMode) {
        SortDialog fragment=new SortDialog();
        Bundle args = new Bundle();
        args.putInt("args_album_sort_type", selectedMode);
        fragment.setArguments(args);
        return fragment;
    }
    public interface SortSelectListener {
        void onSortSelected(int mode);
    }
}
