// Stand-in for an ironSource / Unity LevelPlay ad SDK internal (not rebuilt): a value handed to jb_2.j.
package com.ironsource;

public class lb_2 {
}
