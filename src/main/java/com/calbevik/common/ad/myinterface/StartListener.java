/*
 * Receives the ad SDK's initialization success flag from TTAdManagerHolder.init.
 */
package com.calbevik.common.ad.myinterface;

public interface StartListener {
    void startLisener(boolean isAllSuccess);
}
