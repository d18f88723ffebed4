// Stand-in for a media format of an ad SDK's media3 fork (R8-renamed; not rebuilt): called members only.
package io.bidmachine.media3.common;

/** A media format: n is its sample MIME type. */
public class a_2 {
    public String n;
}
