package format;

import common.Logger2;

/** The date-label formatting of the media lists: only its logger is used. */
public final class FormatUtils {
    public static final Logger2 LOG = Logger2.create(FormatUtils.class);

    private FormatUtils() {
    }
}
