/*
 * A single no-argument callback that the caller invokes to move on.
 */
package com.galtevel.jiaxiaoe.myinterface;

public interface VideoNextListener {
    void next();
}
