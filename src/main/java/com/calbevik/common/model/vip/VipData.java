/*
 * Membership plan from a response. price and originalPrice are primitive doubles that read 0.0
 * when absent, while id is a Long that stays null.
 */
package com.calbevik.common.model.vip;

/**
 * 会员套餐
 */
public class VipData {
    private Long id;
    private String name;
    private double price;
    private double originalPrice;
    private String remark;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getRemark() {
        return remark;
    }
}
