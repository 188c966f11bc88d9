/*
 * Promotion settings read from a response. The two switches are plain ints, so a missing key reads
 * as 0, the off value. photo, putLink and the action list stay null when they are absent, so check
 * them before use.
 */
package com.calbevik.common.model.promote;

import java.util.List;

/**
 * 云端推广配置：entranceSwitch 1 显示推广图片，mediaSwitch 1 加载 putLink
 */
public class PromoteWebData {
    private int entranceSwitch;
    private int mediaSwitch;
    private String photo;
    private String putLink;
    private List<PromoteActionList> promoteActionList;

    public int getEntranceSwitch() {
        return entranceSwitch;
    }

    public int getMediaSwitch() {
        return mediaSwitch;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPutLink() {
        return putLink;
    }

    public List<PromoteActionList> getPromoteActionList() {
        return promoteActionList;
    }
}
