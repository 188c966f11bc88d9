/*
 * Two no-argument callbacks, one for cancelling and one for confirming.
 */
package com.galtevel.jiaxiaoe.myinterface;

public interface SujectExamListener {
    void cancleListener();

    void enterListener();
}
