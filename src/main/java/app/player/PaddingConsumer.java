/*
 * Pads a bottom bar by the captured insets on the left, right and bottom sides, with the top
 * forced to zero. For example, insets (16, 40, 16, 24) give padding (16, 0, 16, 24).
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import androidx.core.graphics.Insets;

import java.util.function.Consumer;

public final class PaddingConsumer implements Consumer{
	public PaddingConsumer(Insets insets) {
		this.insets = insets;
	}

	public final Insets insets;

	@Override
	public void accept(Object obj) {
		VideoBottomBarView videoBottomBarView = (VideoBottomBarView) obj;
		Insets insets = this.insets;
		videoBottomBarView.setPadding(insets.left, 0, insets.right, insets.bottom);
	}
}
