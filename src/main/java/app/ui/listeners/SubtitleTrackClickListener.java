/*
 * Handles row clicks in a subtitle search result list, and for action 0 opens a URL in a
 * CastHelpActivity. A row click moves the adapter's single selected position to the clicked row
 * and redraws the old and new rows. It then enables the download button of the result sheet,
 * reached through the adapter's listener, only when that sheet's adapter has a valid selection.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SubtitleTrackAdapter;
import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import subtitle.SubtitleSearchItem;

import java.util.ArrayList;

public final class SubtitleTrackClickListener implements View.OnClickListener{
    public final int action;
    public final Object target;
    public final Object argument;

    public SubtitleTrackClickListener(int action, Object target, Object argument) {
        super();
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
@Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                CastHelpActivity owner = (CastHelpActivity)target;
                String url = (String)argument;
 owner.openUrl(url);
 return;
            }
            default: {
                SubtitleTrackAdapter owner = (SubtitleTrackAdapter) target;
                SubtitleTrackAdapter.SubtitleTrackViewHolder holder = (SubtitleTrackAdapter.SubtitleTrackViewHolder) argument;
                final ArrayList<SubtitleSearchItem> items = owner.items;
                // NO_POSITION is returned when the holder is no longer bound to an adapter
                // position. Such clicks change nothing.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    int oldPosition = owner.selectedPosition;
                    owner.selectedPosition = adapterPosition;
                    // A negative old position means nothing was selected yet, so only the new row
                    // is redrawn. Clicking the already selected row redraws that row twice.
                    if (oldPosition >= 0) {
                        owner.notifyItemChanged(oldPosition);
                    }
                    owner.notifyItemChanged(owner.selectedPosition);
                    // 更新下载按钮状态
                    if (owner.listener != null && adapterPosition < items.size()) {
                        SubtitleSearchItem selectedItem = items.get(adapterPosition);
                        SubtitleSearchResultSheetView sheet = (SubtitleSearchResultSheetView) owner.listener.value;
                        if (sheet.downloadButton != null && sheet.resultAdapter != null) {
                            // 再次检查选中项
                            ArrayList<SubtitleSearchItem> updatedItems = sheet.resultAdapter.items;
                            // The selection is read again from the sheet's resultAdapter, so the
                            // button follows that adapter's state. A selectedPosition of -1, or
                            // one past the end of its items, disables the button.
                            SubtitleSearchItem currentSelected = (sheet.resultAdapter.selectedPosition >= 0 
                                && sheet.resultAdapter.selectedPosition < updatedItems.size())
                                ? updatedItems.get(sheet.resultAdapter.selectedPosition) : null;
                            boolean hasSelection = currentSelected != null;
                            sheet.downloadButton.setEnabled(hasSelection);
                        }
                    }
                }
                return;
            }
        }
    }
}
