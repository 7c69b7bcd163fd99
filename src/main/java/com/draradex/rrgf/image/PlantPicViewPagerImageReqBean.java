package com.draradex.rrgf.image;

import android.widget.ImageView;

/**
 * A plant picture shown in a pager: its place (1..5) among the plant's pictures, the plant, and the
 * disk-cache key it is kept under.
 */
public class PlantPicViewPagerImageReqBean extends ImageRequestBean {
    private int picIndex;
    private long stationId;
    private String diskcacheKey;

    public PlantPicViewPagerImageReqBean() {
    }

    public PlantPicViewPagerImageReqBean(int picIndex, int defaultPicResId) {
        super(defaultPicResId);
        this.picIndex = picIndex;
    }

    public PlantPicViewPagerImageReqBean(int picIndex, int defaultPicResId, ImageView ivContainer) {
        super(defaultPicResId, ivContainer);
        this.picIndex = picIndex;
    }

    public int getPicIndex() {
        return picIndex;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public void setDiskcacheKey(String diskcacheKey) {
        this.diskcacheKey = diskcacheKey;
    }
}
