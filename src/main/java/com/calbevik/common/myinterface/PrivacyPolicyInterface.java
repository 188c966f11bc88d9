/*
 * One-method callback that takes no arguments and returns nothing.
 */
package com.calbevik.common.myinterface;

//同意隐私政策
public interface PrivacyPolicyInterface {
    void onPrivacyPolicy();
}
