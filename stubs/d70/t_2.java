// Stand-in for an internal class of the InMobi ad SDK under its R8 name (a watched view; not rebuilt): called members only.
package d70;

public class t_2 {
}
