/*
 * One team entry read from JSON: a long id, name, slogan, photo, grade and num, all without
 * setters. Both TeamModel and TeamGradeModel hold lists of it.
 */
package com.galtevel.jiaxiaoe.model.team;

public class TeamData {
    private long id;
    private String teamName;
    private String teamSlogan;
    private String teamPhoto;
    private int teamGrade;
    private int num;

    public long getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamSlogan() {
        return teamSlogan;
    }

    public String getTeamPhoto() {
        return teamPhoto;
    }

    public int getTeamGrade() {
        return teamGrade;
    }

    public int getNum() {
        return num;
    }
}
