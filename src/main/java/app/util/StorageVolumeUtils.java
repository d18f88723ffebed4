package app.util;

import java.util.ArrayList;

import app.geometry.Holder;
import app.geometry.Target;
import app.util2.StorageUtils;

/** The storage volumes of the device, each as a Holder of its kind (the first one is internal). */
public final class StorageVolumeUtils {
    public static ArrayList<Holder> cachedVolumes;

    private StorageVolumeUtils() {
    }

    public static ArrayList<Holder> loadVolumes() {
        ArrayList<Holder> volumes = new ArrayList<>();
        ArrayList paths = StorageUtils.getStorages(false);
        for (int i = 0; i < paths.size(); i++) {
            volumes.add(new Holder(i == 0 ? Target.Internal : Target.SdCard));
        }
        return volumes;
    }
}
