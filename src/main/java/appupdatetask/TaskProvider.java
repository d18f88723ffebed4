package appupdatetask;

/** Hands out the object a task runs on, made when first asked for. */
public interface TaskProvider {
    Object get();
}
