/*
 * Membership state; getEndTime returns the string unparsed, so callers do any date parsing.
 */
package com.calbevik.common.model.vip;

/**
 * 用户会员状态：endTime 为到期时间（yyyy-MM-dd HH:mm:ss），未开通时为空
 */
public class UserVipData {
    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
