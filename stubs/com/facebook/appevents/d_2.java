// Stand-in for the Facebook SDK's app event (R8-renamed; not rebuilt): only the type is used.
package com.facebook.appevents;

public class d_2 {
}
