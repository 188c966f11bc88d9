package com.calbevik.common.myinterface;

//广告次数监听
public interface AdTimesListener {
}
