/*
 * Adapts one target object to three callbacks, and each casts the target to the type it needs. A
 * dismissed sleep timer sheet refreshes the audio widgets' timer button. An accepted value goes to
 * a selection handler. get builds a message around the target.
 */
package app.player;

import adformat.AdFormatResolver;
import app.player.ui2.SleepTimerSheet;
import functions.ValueConsumer;
import lists.ListUtils;
import sorting.SortedData;
import suppliers.MessageSupplier;

public final class MultiCallbackAdapter implements SleepTimerSheet.SheetCallback, ValueConsumer, MessageSupplier {
	public MultiCallbackAdapter(Object target) {
		this.target = target;
	}

	public final Object target;

	@Override
	public void onDismissed() {
		((BackgroundAudioWidgets) target).updateTimerButton();
	}

	@Override
	public void accept(Object sortedData) {
		((ListUtils.SelectionHandler) target).onSelected((SortedData) sortedData);
	}

	@Override
	public Object get() {
		// %s uses the resolver's toString, and null prints as "null".
		return String.format("removeFromCaches (%s)", (AdFormatResolver) target);
	}

}
