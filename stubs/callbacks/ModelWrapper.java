// Stand-in for an ad SDK internal under its R8/renamed name (not rebuilt): called members only; the ad SDKs never start here.
package callbacks;

import android.database.DataSetObservable;

import media.ModelSource;

/** A model source wrapped for its observers: update() sets the model that getModel() gives. */
public class ModelWrapper {
    public final ModelSource source;
    public final DataSetObservable observer = new DataSetObservable();
    public Object model;

    public ModelWrapper(ModelSource source) {
        this.source = source;
    }

    public Object getModel() {
        return model;
    }

    public void update(Object model, int flags, Object codec) {
        this.model = model;
    }
}
