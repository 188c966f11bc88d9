/*
 * Response wrapper whose getData returns a single TeamInfo instead of a list.
 */
package com.galtevel.jiaxiaoe.model.teaminfo;

import com.calbevik.common.model.PublicData;

public class TeamInfoModel extends PublicData {
    private TeamInfo data;

    @Override
    public TeamInfo getData() {
        return data;
    }
}
