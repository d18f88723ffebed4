package bk;

/** A one-argument function (R8 name): maps a value to another. */
public interface f_2 {
    Object apply(Object value);
}
