/*
 * Stand-in for the ad library's com.renvozo.adlibrary.bean.AdInfo (not served): one pop-up ad,
 * its title and image address.
 */
package com.renvozo.adlibrary.bean;

public class AdInfo {
    private String title;
    private String activityImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }
}
