/*
 * Implements PushListener without adding any methods of its own.
 */
package app.mediaui;

import app.push.PushListener;

public final class PushListenerStub implements PushListener {
}
