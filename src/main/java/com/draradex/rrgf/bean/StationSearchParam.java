/*
 * Parcelable set of station search filters: page number, city code and name, map type, sort type,
 * coordinates, station name, station type, grid type and a capacity range. Fields start at fixed
 * defaults: page 1, map type "google", sort 0, coordinates 0, empty name, station type -1, grid
 * type from Type.InstallationType.ALL, and capacities 0 to 1000. Only setCityName reports a change
 * to the optional listener; every other setter stores silently. copy moves all twelve values from
 * another instance. writeToParcel and the Parcel constructor pass the same twelve values in one
 * fixed order, and neither path carries the listener.
 */
package com.draradex.rrgf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.Variant;

public class StationSearchParam implements Parcelable {
    private int pageNum = 1;
    private String cityCode;
    private String mapType = "google";
    private int sortType = 0;
    private float longtitude = 0;
    private float latitude = 0;
    private String name = "";
    private int stationType = -1;
    /**
     * Stored as the number that toNum gives, not as the enum.
     */
    private int gridType = Type.InstallationType.ALL.toNum();
    /**
     * Together with lowCapacity this bounds the capacity range. No setter checks that lowCapacity
     * stays at or below upperCapacity.
     */
    private int upperCapacity = 1000;
    private int lowCapacity = 0;
    private String cityName;
    /**
     * Callback that receives the changed field's name and its new value wrapped in a Variant.
     */
    public static interface onFieldChangedListener {
        public void onFieldChanged(String fieldName, Variant args);
    };

    /**
     * One listener at a time; setting a new one replaces the old, and null turns notification off.
     */
    private onFieldChangedListener listener;
    
    public StationSearchParam() {
        super();
    }
    
    public void setOnFiedlChangedListener(onFieldChangedListener listener){
        this.listener = listener;
    }

    
    public String getCityName() {
        return cityName;
    }

    /**
     * Fires with the name "cityName" on every call, even when the value is the same as before.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
        if(listener != null){
            listener.onFieldChanged("cityName", new Variant(cityName));
        }
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * The value passed as sortValue is stored in sortType.
     */
    public void setSortType(int sortValue) {
        this.sortType = sortValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public int getGridType() {
        return gridType;
    }

    public void setGridType(int gridType) {
        this.gridType = gridType;
    }

    public int getUpperCapacity() {
        return upperCapacity;
    }

    public void setUpperCapacity(int upperCapacity) {
        this.upperCapacity = upperCapacity;
    }

    public int getLowCapacity() {
        return lowCapacity;
    }

    public void setLowCapacity(int lowCapacity) {
        this.lowCapacity = lowCapacity;
    }

    public float getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(float longtitude) {
        this.longtitude = longtitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    /**
     * Copies every data field but not the listener, so this object keeps its own listener. No
     * change is reported, even when cityName differs.
     */
    public void copy(StationSearchParam param) {
        this.pageNum = param.pageNum;
        this.cityCode = param.cityCode;
        this.mapType = param.mapType;
        this.sortType = param.sortType;
        this.longtitude = param.longtitude;
        this.latitude = param.latitude;
        this.name = param.name;
        this.stationType = param.stationType;
        this.gridType = param.gridType;
        this.upperCapacity = param.upperCapacity;
        this.lowCapacity = param.lowCapacity;
        this.cityName = param.cityName;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, with the ints, strings and floats in this exact sequence, must match
        // the read order in the Parcel constructor; any reordering on one side shifts every later
        // value.
        dest.writeInt(this.pageNum);
        dest.writeString(this.cityCode);
        dest.writeString(this.mapType);
        dest.writeInt(this.sortType);
        dest.writeFloat(this.longtitude);
        dest.writeFloat(this.latitude);
        dest.writeString(this.name);
        dest.writeInt(this.stationType);
        dest.writeInt(this.gridType);
        dest.writeInt(this.upperCapacity);
        dest.writeInt(this.lowCapacity);
        dest.writeString(this.cityName);
    }

    /**
     * Overwrites all field defaults with parcel values. The restored object has no listener until
     * one is set again.
     */
    protected StationSearchParam(Parcel in) {
        this.pageNum = in.readInt();
        this.cityCode = in.readString();
        this.mapType = in.readString();
        this.sortType = in.readInt();
        this.longtitude = in.readFloat();
        this.latitude = in.readFloat();
        this.name = in.readString();
        this.stationType = in.readInt();
        this.gridType = in.readInt();
        this.upperCapacity = in.readInt();
        this.lowCapacity = in.readInt();
        this.cityName = in.readString();
    }

    /**
     * Android finds this through the field name CREATOR when it rebuilds the object from a Parcel,
     * for example from an Intent extra.
     */
    public static final Parcelable.Creator<StationSearchParam> CREATOR = new Parcelable.Creator<StationSearchParam>() {
        public StationSearchParam createFromParcel(Parcel source) {
            return new StationSearchParam(source);
        }

        public StationSearchParam[] newArray(int size) {
            return new StationSearchParam[size];
        }
    };
}
