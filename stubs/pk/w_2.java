// Stand-in for Firebase components' Qualified (R8 name pk.w_2; Firebase is not rebuilt): a
// component type, maybe under a qualifier.
package pk;

public class w_2 {
    public final Class<?> type;

    public w_2(Class<?> type) {
        this.type = type;
    }

    public static w_2 a(Class<?> type) {
        return new w_2(type);
    }
}
