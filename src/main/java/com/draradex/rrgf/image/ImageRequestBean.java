/*
 * Holds one image load's url, fallback drawable, target view and load result, with a getter and
 * setter for each.
 */
package com.draradex.rrgf.image;

import android.widget.ImageView;

public class ImageRequestBean {
    /**
     * Starts at RequestStatue.NONE (-1) until a caller records SUCCESS (0) or FAILED (1).
     */
    private int requestStatue = -1;
    /**
     * Stays 0 unless set, as with the url-only and no-arg constructors.
     */
    private int defaultPicResId;
    private String url;
    private ImageView mIvContainer;

    /**
     * Int constants for requestStatue; nothing checks that the field holds one of these three
     * values.
     */
    public static class RequestStatue {
        public static final int NONE = -1;
        public static final int SUCCESS = 0;
        public static final int FAILED = 1;
    }

    public ImageRequestBean() {}

    public ImageRequestBean(int defaultPicResId) {
        this.defaultPicResId = defaultPicResId;
    }

    public ImageRequestBean(int defaultPicResId, ImageView mIvContainer) {
        this.defaultPicResId = defaultPicResId;
        this.mIvContainer = mIvContainer;
    }

    /**
     * Leaves defaultPicResId at 0 and the view null.
     */
    public ImageRequestBean(String url) {
        this.url = url;
    }

    public int getRequestStatue() {
        return requestStatue;
    }

    public void setRequestStatue(int requestStatue) {
        this.requestStatue = requestStatue;
    }

    public int getDefaultPicResId() {
        return defaultPicResId;
    }

    public void setDefaultPicResId(int defaultPicResId) {
        this.defaultPicResId = defaultPicResId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageView getmIvContainer() {
        return mIvContainer;
    }

    public void setmIvContainer(ImageView mIvContainer) {
        this.mIvContainer = mIvContainer;
    }
}
