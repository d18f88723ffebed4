package app.deeplink;

import common.Logger2;

/**
 * Deep links of the form https://open.app.ace/open_feature?feature=ID; LandingActivity reads the
 * feature id and logs through this logger.
 */
public final class DeepLinkHelper {
    public static final Logger2 LOGGER = Logger2.create(DeepLinkHelper.class);

    private DeepLinkHelper() {
    }
}
