// Stand-in for an ironSource / Unity LevelPlay ad SDK internal (not rebuilt): called members only.
package com.ironsource;

public class y5_2 {
    public final String key;

    public y5_2(String key) {
        this.key = key;
    }

    public String b() {
        return key;
    }
}
