/*
 * Response model whose data is a list of VideoData, null when the JSON has no data key.
 */
package com.calbevik.common.model.c1c2;

import com.calbevik.common.model.PublicData;

import java.util.List;

public class VideoModel extends PublicData {
    private List<VideoData> data;

    @Override
    public List<VideoData> getData() {
        return data;
    }
}
