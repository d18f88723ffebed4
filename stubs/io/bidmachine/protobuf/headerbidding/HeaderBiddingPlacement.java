// Stand-in for a protocol message of the BidMachine ad SDK (not rebuilt): called members only; the message holds what it is built with.
package io.bidmachine.protobuf.headerbidding;

import com.ralrero.protobuf.FieldMessage;

/** A placement's header bidding part: the networks' ad units asked. */
public final class HeaderBiddingPlacement extends FieldMessage {
    private HeaderBiddingPlacement(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends FieldMessage.Builder<Builder> {
        public Builder addAdUnits(Object adUnit) {
            return add("adUnits", adUnit);
        }

        @Override
        public HeaderBiddingPlacement build() {
            return new HeaderBiddingPlacement(this);
        }
    }
}
