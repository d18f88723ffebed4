package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import graphics.EdgeInsets;

import java.util.function.Consumer;

/**
 * Applies the captured insets to each bottom bar it receives.
 */
public final class PaddingConsumer implements Consumer{
	public PaddingConsumer(EdgeInsets insets) {
		this.insets = insets;
	}

	public final EdgeInsets insets;

	@Override
	public void accept(Object obj) {
		VideoBottomBarView videoBottomBarView = (VideoBottomBarView) obj;
		EdgeInsets insets = this.insets;
		// The top padding is always 0. Only the left, right and bottom insets apply.
		videoBottomBarView.setPadding(insets.left, 0, insets.right, insets.bottom);
	}
}
