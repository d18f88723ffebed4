// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

import com.ralrero.protobuf.FieldMessage;

/** The context of an ad request: the device it is made on. */
public final class Context {
    private Context() {
    }

    /** The device: kind, system, screen, ids, network and place. */
    public static final class Device extends FieldMessage {
        private Device(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends FieldMessage.Builder<Builder> {
            /**
             * A null type is kept here, whereas protobuf's generated setters throw
             * NullPointerException on null; the same holds for every setter of this builder that
             * takes an object.
             */
            public Builder setType(DeviceType type) {
                return set("type", type);
            }

            public Builder setOs(OS os) {
                return set("os", os);
            }

            public Builder setOsv(String osv) {
                return set("osv", osv);
            }

            public Builder setPxratio(float pxratio) {
                return set("pxratio", pxratio);
            }

            public Builder setPpi(int ppi) {
                return set("ppi", ppi);
            }

            public Builder setW(int w) {
                return set("w", w);
            }

            public Builder setH(int h) {
                return set("h", h);
            }

            public Builder setIfa(String ifa) {
                return set("ifa", ifa);
            }

            public Builder setLmt(boolean lmt) {
                return set("lmt", lmt);
            }

            public Builder setContype(ConnectionType contype) {
                return set("contype", contype);
            }

            public Builder setMake(String make) {
                return set("make", make);
            }

            public Builder setUa(String ua) {
                return set("ua", ua);
            }

            public Builder setModel(String model) {
                return set("model", model);
            }

            public Builder setHwv(String hwv) {
                return set("hwv", hwv);
            }

            public Builder setLang(String lang) {
                return set("lang", lang);
            }

            public Builder setMccmnc(String mccmnc) {
                return set("mccmnc", mccmnc);
            }

            public Builder setCarrier(String carrier) {
                return set("carrier", carrier);
            }

            public Builder setConnection(String connection) {
                return set("connection", connection);
            }

            public Builder setGeo(Geo geo) {
                return set("geo", geo);
            }

            @Override
            public Device build() {
                // Device has no getters here, so what a builder sets cannot be read back from the
                // built message, unlike protobuf, which generates a getter for each field.
                return new Device(this);
            }
        }

        /** The audio state: the volume level (0..1). */
        public static final class AudioContext extends FieldMessage {
            private AudioContext(Builder builder) {
                super(builder);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder extends FieldMessage.Builder<Builder> {
                public Builder setVolumelevel(float volumelevel) {
                    return set("volumelevel", volumelevel);
                }

                @Override
                public AudioContext build() {
                    return new AudioContext(this);
                }
            }
        }
    }

    /** A place: latitude and longitude. */
    public static final class Geo extends FieldMessage {
        private Geo(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends FieldMessage.Builder<Builder> {
            public Builder setLat(float lat) {
                return set("lat", lat);
            }

            public Builder setLon(float lon) {
                return set("lon", lon);
            }

            @Override
            public Geo build() {
                // Geo likewise offers no getters for lat and lon in this stub.
                return new Geo(this);
            }
        }
    }
}
