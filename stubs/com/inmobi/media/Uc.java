// Stand-in for an internal class of the InMobi SDK (R8-renamed; not rebuilt): called members only.
package com.inmobi.media;

public class Uc {
    public String message;
}
