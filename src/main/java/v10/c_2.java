package v10;

/** R8's name of a started item: its start time, C.TIME_UNSET when not known. */
public final class c_2 {
    public long b;
}
