/*
 * Callbacks UpdateDialog calls: update from its update button, and exit or dismiss from its cancel
 * text depending on isForce.
 */
package com.calbevik.common.myinterface;

public interface UpdateListener {
    //强制更新时退出应用
    void exit();

    void update();

    void dismiss();
}
