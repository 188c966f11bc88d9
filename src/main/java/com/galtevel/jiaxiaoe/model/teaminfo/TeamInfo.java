/*
 * Details of one team read from JSON: id, name, slogan, an int status and the member list, all
 * without setters. With default JSON field mapping, baseTeamMemberList fills only when the key has
 * that exact name.
 */
package com.galtevel.jiaxiaoe.model.teaminfo;

import java.util.List;

public class TeamInfo {
    private long id;
    private String teamName;
    private String teamSlogan;
    private int status;
    private List<MemberList> baseTeamMemberList;

    public long getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamSlogan() {
        return teamSlogan;
    }

    public int getStatus() {
        return status;
    }

    public List<MemberList> getBaseTeamMemberList() {
        return baseTeamMemberList;
    }
}
