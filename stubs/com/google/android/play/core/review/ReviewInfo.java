// Stand-in for Google Play Core's in-app review (not served): the review flow's ticket.
package com.google.android.play.core.review;

public class ReviewInfo {
}
