/*
 * Dispatches a view click to one of three actions chosen by the kind code fixed at construction,
 * casting the single stored target to the type that code expects.
 */
package app.mraid;

import android.view.View;

import java.util.Objects;

import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;

import app.dialog.DisplayModeDialog;

public final class ClickActionListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		// Kind 0 posts a kind-0 MiscViewTask to the MRAID view's main handler, so its
		// state-dependent close logic runs from the handler rather than inside the click callback.
		// Kind 1 dismisses the sheet. Any other value selects the dialog's normal-grid mode.
		switch (kind) {
			case 0: {
				MraidView mraidView = (MraidView) target;
				Objects.toString(mraidView.defaultWebView);
				mraidView.mainHandler.post(new MiscViewTask(mraidView, 0));
				return;
			}
			case 1: {
				SubtitleLanguageSelectSheetView sheetView = (SubtitleLanguageSelectSheetView) target;
				sheetView.dismiss();
				break;
			}
			default: {
				DisplayModeDialog dialog = (DisplayModeDialog) target;
				dialog.onModeSelected(dialog.normalGridButton);
				break;
			}
		}
	}

	public final int kind;
	public final Object target;

	/**
	 * The target's runtime type must match the kind, or the cast in onClick throws
	 * ClassCastException.
	 */
	public ClickActionListener(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
