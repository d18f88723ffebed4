/*
 * Keeps an online search callback and adds no methods, so the language select sheet callback
 * behaves as the interface's own methods define.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;

public final class OverlayListenerAdapter implements SubtitleLanguageSelectSheetView.LanguageSelectSheetCallback {
	public OverlayListenerAdapter(OnlineSearchCallback onlineSearchCallback) {
		this.onlineSearchCallback = onlineSearchCallback;
	}
	public final OnlineSearchCallback onlineSearchCallback;


}
