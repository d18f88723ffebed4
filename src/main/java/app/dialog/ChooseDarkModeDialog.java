/*
 * Lets the user pick a dark mode from a RecyclerView backed by DarkModeAdapter. The current mode
 * comes from the "dark_mode" argument and is handed to the adapter as the selected one. A
 * DarkModeChooseListener is attached as the adapter's listener, and onDismiss detaches it again.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.BaseDialogFragment;
import app.download4.DarkModeAdapter;

import pdownloader.social.media.saver.video.downloader.R;

public class ChooseDarkModeDialog extends BaseDialogFragment {
    /**
     * The default of 1 applies only when there are no arguments. If arguments exist without
     * "dark_mode", getInt returns 0.
     */
    public int darkMode = 1;
    public DarkModeAdapter adapter;

    @Override
    public @NonNull
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_choose_dark_mode, container);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (adapter != null) {
            // Clearing the listener drops the adapter's path back to this dialog once it is
            // dismissed.
            adapter.dialogListener = null;
        }
    }

    public RecyclerView chooseRecyclerView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            darkMode = getArguments().getInt("dark_mode");
        }
        chooseRecyclerView = view.findViewById(R.id.choose_rv);
        adapter = new DarkModeAdapter();
        // The selected mode and listener are set on the adapter before it is attached to the
        // RecyclerView.
        adapter.selectedDarkMode = darkMode;
        adapter.dialogListener = new DarkModeChooseListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        chooseRecyclerView.setLayoutManager(manager);
        chooseRecyclerView.setAdapter(adapter);
    }
}
