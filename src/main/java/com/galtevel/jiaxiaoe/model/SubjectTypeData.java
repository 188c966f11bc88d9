/*
 * Pairs an image resource id with a name, fixed when the object is built. It has the same shape as
 * SetData but is a separate type.
 */
package com.galtevel.jiaxiaoe.model;

public class SubjectTypeData {
    private int imageId;
    private String name;

    public SubjectTypeData(int imageId, String name) {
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
