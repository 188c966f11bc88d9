/*
 * Has the same code field as TeamGradeModel, but the teams arrive under rows instead of data, so
 * the JSON key decides which wrapper fits.
 */
package com.galtevel.jiaxiaoe.model.team;

import java.util.List;

/**
 * Paged team list: {code, rows}.
 */
public class TeamModel {
    private int code;
    private List<TeamData> rows;

    public int getCode() {
        return code;
    }

    public List<TeamData> getRows() {
        return rows;
    }
}
