/*
 * Title text with a check flag. The title is fixed when the object is built, while the flag can be
 * changed through setCheck.
 */
package com.galtevel.jiaxiaoe.model;

public class TitleData {
    private String title;
    private boolean check;

    public TitleData(String title, boolean check) {
        this.title = title;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
