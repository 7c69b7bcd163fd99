/*
 * Carries one picture wall entry as a Parcelable. writeToParcel and CREATOR must handle the four
 * fields in the same order (url, index, diskcachekey, drawableRes), so adding a field means
 * changing both places.
 */
package com.draradex.rrgf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a plant's picture wall: its address (or a placeholder), its place on the wall,
 * its disk-cache key and the drawable shown while it has none.
 */
public class PhotoWallItemBean implements Parcelable {
    private String url;
    private int index;
    private String diskcachekey;
    private int drawableRes;

    /**
     * Leaves url and diskcachekey null and index and drawableRes 0.
     */
    public PhotoWallItemBean() {
    }

    public PhotoWallItemBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDiskcachekey() {
        return diskcachekey;
    }

    public void setDiskcachekey(String diskcachekey) {
        this.diskcachekey = diskcachekey;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(index);
        dest.writeString(diskcachekey);
        dest.writeInt(drawableRes);
    }

    public static final Creator<PhotoWallItemBean> CREATOR = new Creator<PhotoWallItemBean>() {
        @Override
        public PhotoWallItemBean createFromParcel(Parcel in) {
            // Reads in exactly the write order, with url coming first through the constructor; any
            // change of order mixes up the two strings and the two ints.
            PhotoWallItemBean b = new PhotoWallItemBean(in.readString());
            b.index = in.readInt();
            b.diskcachekey = in.readString();
            b.drawableRes = in.readInt();
            return b;
        }

        @Override
        public PhotoWallItemBean[] newArray(int size) {
            return new PhotoWallItemBean[size];
        }
    };
}
