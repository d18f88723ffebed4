// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine.protobuf.rendering;

/** The renderer's protobuf enums, by the names the app's helpers print. */
public final class Rendering {
    public enum CacheType { CACHE_TYPE_UNSPECIFIED }

    public static final class Image {
        public enum ScaleType { SCALE_TYPE_UNSPECIFIED }
    }

    public static final class Phase {
        public static final class Event {
            public enum EventName { EVENT_NAME_UNSPECIFIED }
        }

        public static final class ViewComponent {
            public enum ViewComponentType { VIEW_COMPONENT_TYPE_UNSPECIFIED }

            public static final class Layout {
                public static final class Constraint {
                    public enum Anchor { ANCHOR_UNSPECIFIED }
                }
            }
        }
    }
}
