/*
 * Pairs an image resource id with a display name. Both are fixed when the object is built, and
 * there are no setters.
 */
package com.galtevel.jiaxiaoe.model;

public class SetData {
    private int imageId;
    private String name;

    public SetData(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
