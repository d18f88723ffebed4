/*
 * Pushes a repeat mode fixed at construction to each bottom bar passed to accept.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import model.RepeatMode;

import java.util.function.Consumer;

public final class RepeatModeConsumer implements Consumer{
	public RepeatModeConsumer(RepeatMode repeatMode) {
		this.repeatMode = repeatMode;
	}
	public final RepeatMode repeatMode;

	@Override
	public void accept(Object obj) {
		((VideoBottomBarView)obj).setVideoPlayRepeatMode(this.repeatMode);
	}
}
