package app.player;

import android.view.View;
import android.widget.TextView;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import model.PlayerAction;

import java.util.function.Consumer;

/**
 * Writes a speed label into the bottom bar's SPEED item, but only when that item is a TextView.
 * The bar is refreshed in every case, including when the item is missing.
 */
public final class SpeedTextConsumer implements Consumer{
	public SpeedTextConsumer(String string) {
		this.string = string;
	}
	public final String string;

	@Override
	public void accept(Object obj) {
		VideoBottomBarView videoBottomBarView = (VideoBottomBarView) obj;
		View item = videoBottomBarView.getItemView(PlayerAction.SPEED);
		if (item instanceof TextView) {
			((TextView) item).setText(this.string);
		}
		videoBottomBarView.refresh();
	}
}
