package config;

import common.Logger2;

/** The remote configuration's fetch-and-activate step (its log; FetchCompleteListener reports the result). */
public final class ConfigFetcher {
    public static final Logger2 LOG = new Logger2("ConfigFetcher");

    private ConfigFetcher() {
    }
}
