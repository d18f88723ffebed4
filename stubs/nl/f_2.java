// Stand-in for a Firebase internal (R8-renamed; not rebuilt): called members only; Firebase never starts here.
package nl;

public class f_2 {
}
