/*
 * Serializable video entry from a response, with a title, picture, address and a list of
 * ImageData, each exposed only through a getter. num1 and num2 are the only fields with setters,
 * and they stay 0 until set.
 */
package com.calbevik.common.model.c1c2;

import java.io.Serializable;
import java.util.List;

public class VideoData implements Serializable {
    private String title;
    private String picture;
    private String addr;
    /**
     * Stays null when the JSON has no such list, as Gson leaves absent fields unset.
     */
    private List<ImageData> basePictureInfoList;
    //通过率、观看数：本地生成
    private int num1;
    private int num2;

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getAddr() {
        return addr;
    }

    public List<ImageData> getBasePictureInfoList() {
        return basePictureInfoList;
    }

    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }
}
