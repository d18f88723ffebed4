/*
 * Passes -1 for both time values to the updateTime method of each bottom bar passed to accept.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class ResetProgressConsumer implements Consumer{
	@Override
	public void accept(Object obj) {
		((VideoBottomBarView)obj).updateTime(-1L, -1L);
	}
}
