package app.mraid;

import android.webkit.ValueCallback;

/**
 * Used where a ValueCallback is required but the result has no use.
 */
public final class ScriptValueCallback implements ValueCallback<String> {
	// The script result is ignored.
	@Override
	public final void onReceiveValue(String value) {
	}
}
