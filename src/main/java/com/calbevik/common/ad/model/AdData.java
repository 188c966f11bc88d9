/*
 * Holds one ad slot configuration as it is received. The class has only getters, so its fields are
 * filled from outside, and nothing here checks or changes the values.
 */
package com.calbevik.common.ad.model;

/**
 * 一条广告配置：name 为广告位名称（如 "SDK"、"插屏"、"激励视频"），
 * appStatus 与 status 均为 1 时开启，adNo 为广告位 id，sceneNo 为场景 id
 */
public class AdData {
    private String name;
    private String remark;
    private int appStatus;
    private int status;
    private String adNo;
    private String sceneNo;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getAdNo() {
        return adNo;
    }

    public String getSceneNo() {
        return sceneNo;
    }
}
