/*
 * Response wrapper whose getData returns the ad configuration list, overriding PublicData's
 * getData with that typed list.
 */
package com.calbevik.common.ad.model;

import com.calbevik.common.model.PublicData;

import java.util.List;

public class AdModel extends PublicData {
    private List<AdData> data;

    @Override
    public List<AdData> getData() {
        return data;
    }
}
