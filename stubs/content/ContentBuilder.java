// Stand-in for an ad SDK internal under its R8/renamed name (not rebuilt): called members only; the ad SDKs never start here.
package content;

import java.util.ArrayList;
import java.util.List;

/** Builds a piece of ad content; prepare() readies its config. */
public class ContentBuilder {
    public final Config config = new Config();

    public void prepare() {
    }

    public static class Config {
        public final List<Object> type = new ArrayList<>();
    }
}
