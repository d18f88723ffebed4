/*
 * Waterfall variant whose PARAM is an ordered list of ad layers. requestAds hands the list to a
 * WaterfallLoaderTask on a new thread, which calls the subclass's loadLayer for one layer at a
 * time until the provider is ready. The layer whose callback reports success becomes
 * selectedLayer, which getEcpm reads. parseLayers builds such a list from the "layers" config
 * array.
 */
package app.ads6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import common.Logger2;
import remoteconfig.ConfigArray;
import remoteconfig.ConfigSection;

public abstract class BaseWaterfallAdProvider extends BaseRetryAdProvider<List<AdLayer>> {
    public static final Logger2 LOG3 = new Logger2("BaseWaterfallBenchAdProvider");

    public AdLayer selectedLayer;

    public BaseWaterfallAdProvider(String signature, Serializable params) {
        super(signature, params);
    }

    @Override
    public final void requestAds(Object params, ErrorLatchCallback callback) {
        List layers = (List) params;
        new Thread(new WaterfallLoaderTask(0, this, layers)).start();
    }

    public abstract void loadLayer(AdLayer adLayer, LayerLoadCallback callback);

    @Override
    public final double getEcpm() {
        // Divides the layer's ecpm by 1000, so 2.5 becomes 0.0025; with no selected layer the
        // result is 0.
        return selectedLayer != null ? selectedLayer.ecpm / 1000.0 : 0.0;
    }

    public static ArrayList<AdLayer> parseLayers(ConfigSection config) {
        ConfigArray layersArray = config.getArray("layers");

        if (layersArray == null) {
            LOG3.info("No json array for key 'layers'");
            return null;
        }

        ArrayList<AdLayer> results = new ArrayList<>();

        for (int i = 0; i < layersArray.values.length(); i++) {
            ConfigSection configSection = layersArray.getSection(i);

            // Entries that aren't sections are skipped without a log.
            if (configSection != null) {
                AdLayer adLayer = new AdLayer();
                adLayer.id = configSection.getString("id");
                adLayer.ecpm = configSection.jsonUtils.getDouble(configSection.json, "ecpm");

                results.add(adLayer);
            }
        }

        // Returns null instead of an empty list, both when the key is missing and when no entry
        // gave a layer.
        if (results.isEmpty()) {
            LOG3.error("Unable to get pangle params from json: " + layersArray, null);
            return null;
        }

        return results;
    }
}
