/*
 * One-method callback that takes no arguments and returns nothing.
 */
package com.calbevik.common.myinterface;

//领取免费会员时长后回调
public interface FreeListener {
    void rewardListener();
}
