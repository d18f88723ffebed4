/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.helpers;

public final class Placeholder2 {}
