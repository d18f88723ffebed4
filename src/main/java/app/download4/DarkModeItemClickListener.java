/*
 * Handles a tap on a dark-mode row: turns the row position into a mode value, records it as the
 * adapter's selection, posts it as a fragment result to the dialog's parent fragment manager and
 * closes the dialog.
 */
package app.download4;

import android.os.Bundle;
import android.view.View;

import app.dialog.ChooseDarkModeDialog;
import app.dialog.DarkModeChooseListener;

public final class DarkModeItemClickListener implements View.OnClickListener {
    public final DarkModeAdapter.DarkModeViewHolder holder;
    public final DarkModeAdapter.DarkModeListener listener;

    public DarkModeItemClickListener(DarkModeAdapter.DarkModeViewHolder holder, DarkModeChooseListener listener) {
        this.holder = holder;
        this.listener = listener;

    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }

        // Row position to dark mode option: 1 = off, 2 = on, 3 = follow system, 0 = none
        int type = 0;
        // A holder not bound to any position yields RecyclerView.NO_POSITION (-1), which matches
        // no case and leaves type at 0; position 1, for example, gives 2, the same value as
        // DARK_MODE_OPTIONS[1].
        int position = holder.getAbsoluteAdapterPosition();
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
        }
        ChooseDarkModeDialog dialog = ((DarkModeChooseListener) listener).dialog;
        DarkModeAdapter adapter = dialog.adapter;
        adapter.selectedDarkMode = type;
        // Rebinds every row so the check icon moves to the new choice.
        adapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_choose_dark_mode", type);
        dialog.getParentFragmentManager().setFragmentResult("request_result", bundle);
        dialog.dismiss();
    }
}
