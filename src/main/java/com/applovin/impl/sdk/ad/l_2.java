package com.applovin.impl.sdk.ad;

/** R8 name of the callback told when a player has been released (PlayerController.setAd). */
public interface l_2 {
    void a(boolean released);
}
