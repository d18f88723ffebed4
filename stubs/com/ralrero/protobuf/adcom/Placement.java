// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

import com.ralrero.protobuf.Any;
import com.ralrero.protobuf.FieldMessage;

/** An ad placement of a request: its display or video part. */
public final class Placement {
    private Placement() {
    }

    /** A display placement: size, frameworks, types, position, native format and extensions. */
    public static final class DisplayPlacement extends FieldMessage {
        private DisplayPlacement(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * A null enum, message, builder or list element handed to any builder in this file is kept
         * without a check, unlike protobuf's generated builders, which throw NullPointerException.
         */
        public static final class Builder extends FieldMessage.Builder<Builder> {
            public Builder addApi(ApiFramework api) {
                return add("api", api);
            }

            public Builder setUnit(SizeUnit unit) {
                return set("unit", unit);
            }

            public Builder addAllMime(Iterable<String> mimes) {
                return addAll("mime", mimes);
            }

            public Builder setW(int w) {
                return set("w", w);
            }

            public Builder setH(int h) {
                return set("h", h);
            }

            public Builder setInstl(boolean instl) {
                return set("instl", instl);
            }

            public Builder setPos(PlacementPosition pos) {
                return set("pos", pos);
            }

            public Builder setNativefmt(NativeFormat.Builder nativefmt) {
                return set("nativefmt", nativefmt);
            }

            public Builder addExtProto(Any ext) {
                return add("ext", ext);
            }

            @Override
            public DisplayPlacement build() {
                return new DisplayPlacement(this);
            }
        }

        /** A native format: the assets asked for. */
        public static final class NativeFormat extends FieldMessage {
            private NativeFormat(Builder builder) {
                super(builder);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder extends FieldMessage.Builder<Builder> {
                public Builder addAsset(AssetFormat asset) {
                    return add("asset", asset);
                }

                public Builder addAsset(AssetFormat.Builder asset) {
                    return add("asset", asset);
                }

                @Override
                public NativeFormat build() {
                    return new NativeFormat(this);
                }
            }

            /** One asset: its id, whether it is required, and its title, image, data or video. */
            public static final class AssetFormat extends FieldMessage {
                private AssetFormat(Builder builder) {
                    super(builder);
                }

                public static Builder newBuilder() {
                    return new Builder();
                }

                public static final class Builder extends FieldMessage.Builder<Builder> {
                    public Builder setId(int id) {
                        return set("id", id);
                    }

                    public Builder setReq(boolean req) {
                        return set("req", req);
                    }

                    public Builder setTitle(TitleAssetFormat title) {
                        return set("title", title);
                    }

                    public Builder setImg(ImageAssetFormat img) {
                        return set("img", img);
                    }

                    public Builder setData(DataAssetFormat data) {
                        return set("data", data);
                    }

                    public Builder setVideo(VideoPlacement video) {
                        return set("video", video);
                    }

                    @Override
                    public AssetFormat build() {
                        return new AssetFormat(this);
                    }
                }

                /** A title asset: its length limit. */
                public static final class TitleAssetFormat extends FieldMessage {
                    private TitleAssetFormat(Builder builder) {
                        super(builder);
                    }

                    public static Builder newBuilder() {
                        return new Builder();
                    }

                    public static final class Builder extends FieldMessage.Builder<Builder> {
                        public Builder setLen(int len) {
                            return set("len", len);
                        }

                        @Override
                        public TitleAssetFormat build() {
                            return new TitleAssetFormat(this);
                        }
                    }
                }

                /** An image asset: its type and types of file. */
                public static final class ImageAssetFormat extends FieldMessage {
                    private ImageAssetFormat(Builder builder) {
                        super(builder);
                    }

                    public static Builder newBuilder() {
                        return new Builder();
                    }

                    public static final class Builder extends FieldMessage.Builder<Builder> {
                        public Builder setType(NativeImageAssetType type) {
                            return set("type", type);
                        }

                        public Builder addAllMime(Iterable<String> mimes) {
                            return addAll("mime", mimes);
                        }

                        @Override
                        public ImageAssetFormat build() {
                            return new ImageAssetFormat(this);
                        }
                    }
                }

                /** A data asset: its type. */
                public static final class DataAssetFormat extends FieldMessage {
                    private DataAssetFormat(Builder builder) {
                        super(builder);
                    }

                    public static Builder newBuilder() {
                        return new Builder();
                    }

                    public static final class Builder extends FieldMessage.Builder<Builder> {
                        public Builder setType(NativeDataAssetType type) {
                            return set("type", type);
                        }

                        @Override
                        public DataAssetFormat build() {
                            return new DataAssetFormat(this);
                        }
                    }
                }
            }
        }
    }

    /** A video placement: creative types, files, bitrate and duration limits, skip and linearity. */
    public static final class VideoPlacement extends FieldMessage {
        private VideoPlacement(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends FieldMessage.Builder<Builder> {
            public Builder setSkip(boolean skip) {
                return set("skip", skip);
            }

            public Builder addCtype(VideoCreativeType ctype) {
                return add("ctype", ctype);
            }

            public Builder addAllMime(Iterable<String> mimes) {
                return addAll("mime", mimes);
            }

            public Builder setMinbitr(int minbitr) {
                return set("minbitr", minbitr);
            }

            public Builder setMaxbitr(int maxbitr) {
                return set("maxbitr", maxbitr);
            }

            public Builder setMindur(int mindur) {
                return set("mindur", mindur);
            }

            public Builder setMaxdur(int maxdur) {
                return set("maxdur", maxdur);
            }

            public Builder setLinearValue(int linear) {
                return set("linear", linear);
            }

            @Override
            public VideoPlacement build() {
                return new VideoPlacement(this);
            }
        }
    }
}
