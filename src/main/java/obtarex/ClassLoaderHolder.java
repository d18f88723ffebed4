/*
 * Caches the class loader that loaded this class; PresenterHolder reads restored bundles back with
 * it.
 */
package obtarex;

public final class ClassLoaderHolder {
    public static final ClassLoader classLoader = ClassLoaderHolder.class.getClassLoader();
}
