// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

import com.ralrero.protobuf.FieldMessage;

import java.util.List;

/** An ad of a bid response: its id, advertiser domains and its display or video part. */
public final class Ad extends FieldMessage {
    private Ad(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getId() {
        return get("id", "");
    }

    public int getAdomainCount() {
        return getAdomainList().size();
    }

    public List<String> getAdomainList() {
        return list("adomain");
    }

    public boolean hasDisplay() {
        return has("display");
    }

    public Display getDisplay() {
        return get("display", Display.newBuilder().build());
    }

    public boolean hasVideo() {
        return has("video");
    }

    public static final class Builder extends FieldMessage.Builder<Builder> {
        public Builder setId(String id) {
            return set("id", id);
        }

        /**
         * A null domain is added to the list here, whereas protobuf's generated adder throws
         * NullPointerException.
         */
        public Builder addAdomain(String domain) {
            return add("adomain", domain);
        }

        /**
         * Passing null stores the field here, so hasDisplay() turns true while getDisplay() gives
         * an empty Display; protobuf's generated setters throw NullPointerException on null
         * instead.
         */
        public Builder setDisplay(Display display) {
            return set("display", display);
        }

        public Builder setVideo(com.ralrero.protobuf.Message video) {
            return set("video", video);
        }

        /**
         * Built messages compare by identity here, since FieldMessage does not override equals,
         * whereas protobuf messages with the same field values are equal.
         */
        @Override
        public Ad build() {
            return new Ad(this);
        }
    }

    /** The display part: markup and size, a banner or native part, and its tracking events. */
    public static final class Display extends FieldMessage {
        private Display(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getAdm() {
            return get("adm", "");
        }

        public int getW() {
            return get("w", 0);
        }

        public int getH() {
            return get("h", 0);
        }

        public List<Event> getEventList() {
            return list("event");
        }

        public boolean hasBanner() {
            return has("banner");
        }

        public boolean hasNative() {
            return has("native");
        }

        public static final class Builder extends FieldMessage.Builder<Builder> {
            public Builder setAdm(String adm) {
                return set("adm", adm);
            }

            public Builder setW(int w) {
                return set("w", w);
            }

            public Builder setH(int h) {
                return set("h", h);
            }

            public Builder addEvent(Event event) {
                return add("event", event);
            }

            public Builder setBanner(com.ralrero.protobuf.Message banner) {
                return set("banner", banner);
            }

            public Builder setNative(com.ralrero.protobuf.Message nativeAd) {
                return set("native", nativeAd);
            }

            @Override
            public Display build() {
                return new Display(this);
            }
        }
    }

    /** A tracking event: its type and the address to call. */
    public static final class Event extends FieldMessage {
        private Event(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getType() {
            return get("type", 0);
        }

        public String getUrl() {
            return get("url", "");
        }

        public static final class Builder extends FieldMessage.Builder<Builder> {
            public Builder setType(int type) {
                return set("type", type);
            }

            public Builder setUrl(String url) {
                return set("url", url);
            }

            @Override
            public Event build() {
                return new Event(this);
            }
        }
    }
}
