// Stand-in for the BidMachine SDK's waterfall messages (not rebuilt): called members only. The SDK
// is never started, so no waterfall is configured or returned; the messages hold what they are
// built with.
package io.bidmachine.protobuf;

public final class Waterfall {
    private Waterfall() {
    }

    public static final class Configuration {
        public static final class AdUnit {
            private final String adUnitId;
            private final double price;

            public AdUnit(String adUnitId, double price) {
                this.adUnitId = adUnitId;
                this.price = price;
            }

            public String getAdUnitId() { return adUnitId; }

            public double getPrice() { return price; }
        }
    }

    public static final class Result {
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
