// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.openrtb;

import com.ralrero.protobuf.FieldMessage;

/** A bid response: seats and their bids. */
public final class Response {
    private Response() {
    }

    /** A seat's bids. */
    public static final class Seatbid extends FieldMessage {
        private Seatbid(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getSeat() {
            return get("seat", "");
        }

        /**
         * A null string set on either builder in this file is kept, and its getter then gives "",
         * unlike protobuf's generated builders, which throw NullPointerException.
         */
        public static final class Builder extends FieldMessage.Builder<Builder> {
            public Builder setSeat(String seat) {
                return set("seat", seat);
            }

            @Override
            public Seatbid build() {
                return new Seatbid(this);
            }
        }

        /** A bid: its id, price, deal and campaign id. */
        public static final class Bid extends FieldMessage {
            private Bid(Builder builder) {
                super(builder);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public String getId() {
                return get("id", "");
            }

            public double getPrice() {
                return get("price", 0d);
            }

            public String getDeal() {
                return get("deal", "");
            }

            public String getCid() {
                return get("cid", "");
            }

            public static final class Builder extends FieldMessage.Builder<Builder> {
                public Builder setId(String id) {
                    return set("id", id);
                }

                public Builder setPrice(double price) {
                    return set("price", price);
                }

                public Builder setDeal(String deal) {
                    return set("deal", deal);
                }

                public Builder setCid(String cid) {
                    return set("cid", cid);
                }

                @Override
                public Bid build() {
                    return new Bid(this);
                }
            }
        }
    }
}
