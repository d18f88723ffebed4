// Stand-in for an R8-renamed model class of the Moloco ad SDK's bid response (not rebuilt): only handed on here.
package com.moloco.sdk.internal.ortb.model;

/** A bid-response model value that the ad renderer's composables take. */
public final class e_2 {
}
