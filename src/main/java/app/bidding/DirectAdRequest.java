package app.bidding;

/** An ad request for one zone that goes straight to the ad server (no JSON model of its own). */
public class DirectAdRequest extends AdRequestModel {
}
