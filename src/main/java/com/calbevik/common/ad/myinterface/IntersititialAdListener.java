/*
 * Callbacks from InterstitialAdUtil: ad closed, ad loaded, or slot disabled or load failed.
 */
package com.calbevik.common.ad.myinterface;

public interface IntersititialAdListener {
    void adClose();

    void adLoaded();

    void adLoadFail(String s);
}
