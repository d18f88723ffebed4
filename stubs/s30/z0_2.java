// Stand-in for a value of an ad SDK's internals under its R8 name (not rebuilt): called members only.
package s30;

public class z0_2 {
}
