// Stand-in for the Unity Ads SDK's banner view (not rebuilt): only the type is used.
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    public BannerView(Context context) {
        super(context);
    }
}
