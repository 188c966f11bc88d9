/*
 * One picture in the gesture list: its name and address, filled from JSON, with no setters.
 */
package com.galtevel.jiaxiaoe.model;

public class SingData {
    private String pictureName;
    private String pictureAddr;

    public String getPictureName() {
        return pictureName;
    }

    public String getPictureAddr() {
        return pictureAddr;
    }
}
