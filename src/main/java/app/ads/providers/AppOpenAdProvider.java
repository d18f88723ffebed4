package app.ads.providers;

import app.ads6.AdProvider;

/** A bench AppOpen ad provider (the debug screen looks one up among the bench providers). */
public interface AppOpenAdProvider extends AdProvider {
}
