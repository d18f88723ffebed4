package common;

/**
 * The logger under the name most of the code uses; all its work is {@link Logger}'s. The factories
 * return this type.
 */
public class Logger2 extends Logger {

    public Logger2(String tag) {
        super(tag);
    }

    protected Logger2(Class<?> owner) {
        super(owner);
    }

    public static Logger2 create(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 forClass(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 fromClass(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 of(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 getLogger(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 createLogger(Class<?> cls) {
        return new Logger2(cls);
    }
}
