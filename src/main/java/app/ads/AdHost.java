package app.ads;

import java.util.ArrayList;

/** Hosts the ad phase controllers that are shown in one ad view; removed ones leave the list. */
public class AdHost {
    public final ArrayList<AdPhaseController> controllers = new ArrayList<>();
}
