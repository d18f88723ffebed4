package app.analytics;

/**
 * A result handed back to a plugin through PluginCallback.handleResult. No caller reads a member
 * of it.
 */
public final class BridgeResult {
}
