/*
 * Response holding a code and a list of TeamData. Unlike the other response models, it does not
 * extend PublicData.
 */
package com.galtevel.jiaxiaoe.model.team;

import java.util.List;

/**
 * Team leaderboard: {code, data}.
 */
public class TeamGradeModel {
    private int code;
    private List<TeamData> data;

    public int getCode() {
        return code;
    }

    public List<TeamData> getData() {
        return data;
    }
}
