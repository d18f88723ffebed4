// Stand-in for the BidMachine SDK's waterfall messages (not rebuilt): called members only. The SDK
// is never started, so no waterfall is configured or returned; the messages hold what they are
// built with.
package io.bidmachine.protobuf;

public final class Waterfall {
    private Waterfall() {
    }

    /** The waterfalls of a network, one configuration a format, and their event settings. */
    public static final class Context {
        private final java.util.List<Configuration> configurations = new java.util.ArrayList<>();

        /**
         * Gives null here, whereas a generated protobuf getter for an unset message field returns
         * that field's default instance and never null.
         */
        public Object getEventConfig() { return null; }

        public java.util.List<Configuration> getConfigurationsList() { return configurations; }
    }

    public static final class Configuration {
        public String format;

        /**
         * May be null here, whereas a generated protobuf string getter returns an empty string
         * when the field is unset.
         */
        public String getFormat() { return format; }

        public static final class AdUnit {
            private final String adUnitId;
            private final double price;

            public AdUnit(String adUnitId, double price) {
                this.adUnitId = adUnitId;
                this.price = price;
            }

            public String getAdUnitId() { return adUnitId; }

            public double getPrice() { return price; }

            /**
             * Gives null here; a generated protobuf getter would return an empty Struct instead.
             */
            public com.ralrero.protobuf.Struct getServerParams() { return null; }

            public boolean hasSleepTimeBefore() { return false; }

            public com.ralrero.protobuf.UInt32Value getSleepTimeBefore() { return new com.ralrero.protobuf.UInt32Value(0); }

            public boolean hasSleepTimeAfter() { return false; }

            public com.ralrero.protobuf.UInt32Value getSleepTimeAfter() { return new com.ralrero.protobuf.UInt32Value(0); }
        }
    }

    public static final class Result {
        private Result() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** A waterfall pass's report: the format, each ad unit's result and the cached units. */
        public static final class Builder {
            public final java.util.ArrayList<AdUnit> adUnitResults = new java.util.ArrayList<>();
            public final java.util.ArrayList<CachedAdUnit> cachedAdUnits = new java.util.ArrayList<>();

            /**
             * Apart from the two addAll methods, these setters drop their argument, and build()
             * returns an empty Result; a generated protobuf builder keeps each set field in the
             * message it builds.
             */
            public Builder setFormat(com.ralrero.protobuf.StringValue.Builder format) { return this; }

            public Builder addAllAdUnitResults(Iterable<AdUnit> results) {
                for (AdUnit unit : results) adUnitResults.add(unit);
                return this;
            }

            public Builder setWaterfallId(String waterfallId) { return this; }

            public Builder addAllCachedAdUnits(Iterable<CachedAdUnit> units) {
                for (CachedAdUnit unit : units) cachedAdUnits.add(unit);
                return this;
            }

            public Builder setExt(com.ralrero.protobuf.Struct ext) { return this; }

            public Builder setServerParams(com.ralrero.protobuf.Struct params) { return this; }

            public Result build() { return new Result(); }
        }

        /** One ad unit's result in a pass. */
        public static final class AdUnit {
            public enum Status { STATUS_SUCCESS, STATUS_ERROR }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Error {
                public static Builder newBuilder() { return new Builder(); }

                public static final class Builder {
                    public Builder setCode(int code) { return this; }

                    public Builder setDescription(String description) { return this; }
                }
            }

            public static final class Builder {
                /**
                 * Each setter here, and in Error.Builder, drops its argument, and build() returns
                 * an AdUnit with no fields.
                 */
                public Builder setStatus(Status status) { return this; }

                public Builder setPrice(double price) { return this; }

                public Builder setAdUnitId(String adUnitId) { return this; }

                public Builder setServerParams(com.ralrero.protobuf.Struct params) { return this; }

                public Builder setEstimatedPrice(EstimatedPrice price) { return this; }

                public Builder setAdResponse(com.ralrero.protobuf.StringValue.Builder response) { return this; }

                public Builder setError(Error.Builder error) { return this; }

                public AdUnit build() { return new AdUnit(); }
            }
        }

        /** A loaded ad kept in the pool, as reported with a pass. */
        public static final class CachedAdUnit {
            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                /**
                 * Each setter drops its argument, and build() returns an empty CachedAdUnit.
                 */
                public Builder setPrice(double price) { return this; }

                public Builder setFrozen(boolean frozen) { return this; }

                public Builder setAdUnitId(String adUnitId) { return this; }

                public Builder setServerParams(com.ralrero.protobuf.Struct params) { return this; }

                public Builder setEstimatedPrice(EstimatedPrice price) { return this; }

                public Builder setAdResponse(com.ralrero.protobuf.StringValue.Builder response) { return this; }

                public CachedAdUnit build() { return new CachedAdUnit(); }
            }
        }

        public static final class EstimatedPrice {
            private final DoubleValue value;
            private final StringValue currency;
            private final StringValue precision;

            public EstimatedPrice(double value, String currency, String precision) {
                this.value = new DoubleValue(value);
                this.currency = new StringValue(currency);
                this.precision = new StringValue(precision);
            }

            public DoubleValue getValue() { return value; }

            public StringValue getCurrency() { return currency; }

            public StringValue getPrecision() { return precision; }
        }
    }

    public static final class DoubleValue {
        private final double value;

        DoubleValue(double value) { this.value = value; }

        public double getValue() { return value; }
    }

    public static final class StringValue {
        private final String value;

        StringValue(String value) { this.value = value; }

        public String getValue() { return value; }
    }
}
