/*
 * A single static table of three int values, kept in this order.
 */
package listeners;

public final class ThemeAttributes {

   public static final int[] attributes = new int[]{
           2130968652,
           2130968653,
           2130970024};
}
