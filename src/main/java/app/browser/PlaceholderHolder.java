/*
 * Declares an empty final class with no fields or methods.
 */
package app.browser;

public final class PlaceholderHolder {
}
