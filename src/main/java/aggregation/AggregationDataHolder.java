package aggregation;

import java.util.ArrayList;

/**
 * Keeps the aggregated items the home screen shows; HomePresenter reads a copy off the main
 * thread before it reloads its view.
 */
public final class AggregationDataHolder {
    private static volatile AggregationDataHolder instance;
    public static final ArrayList<Object> items = new ArrayList<>();

    public static AggregationDataHolder getInstance() {
        if (instance == null) {
            synchronized (AggregationDataHolder.class) {
                if (instance == null) {
                    instance = new AggregationDataHolder();
                }
            }
        }
        return instance;
    }

    public static ArrayList getItems() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }
}
