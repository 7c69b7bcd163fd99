/*
 * Holds the station search reply as a list of ListEntity rows beside the inherited result code.
 * ListEntity is Parcelable so a row can be handed to another screen, and it does this through
 * JsonParcel: the whole row, nested url included, travels as one JSON string and is parsed back by
 * CREATOR. Unlike the station list bean, the numbers here arrive as floats and are kept as they
 * are.
 */
package com.draradex.rrgf.net.retbean;

import android.os.Parcel;
import android.os.Parcelable;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.base.JsonParcel;
import java.util.List;

public class SearchStationsRetBean extends BaseResponseBean {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * UrlEntity need not be Parcelable, since the url travels inside this row's JSON string rather
     * than as its own parcel entry.
     */
    public static class ListEntity implements Parcelable {
        private long plant_id;
        private long owner_id;
        private String owner;
        private String signature;
        private String photo;
        private String path;
        private UrlEntity url;
        private int type;
        private String name;
        /**
         * capacity, energy_total and energy_hours are plain floats with no NumberValue wrapper, so
         * an absent value reads as 0 rather than as invalid.
         */
        private float capacity;
        private float energy_total;
        private float energy_hours;
        /**
         * distance stays text and is not parsed here.
         */
        private String distance;

        @Override
        public int describeContents() {
            // 0 because the parcel holds only a string, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the row as a single JSON string, which CREATOR reads back with one readString
            // at the same position.
            JsonParcel.write(dest, this);
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild rows; it parses the
         * string written by writeToParcel back into a ListEntity.
         */
        public static final Parcelable.Creator<ListEntity> CREATOR = JsonParcel.creator(ListEntity.class);

        public long getPlant_id() {
            return plant_id;
        }

        public void setPlant_id(long plant_id) {
            this.plant_id = plant_id;
        }

        public long getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(long owner_id) {
            this.owner_id = owner_id;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public UrlEntity getUrl() {
            return url;
        }

        public void setUrl(UrlEntity url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getCapacity() {
            return capacity;
        }

        public void setCapacity(float capacity) {
            this.capacity = capacity;
        }

        public float getEnergy_total() {
            return energy_total;
        }

        public void setEnergy_total(float energy_total) {
            this.energy_total = energy_total;
        }

        public float getEnergy_hours() {
            return energy_hours;
        }

        public void setEnergy_hours(float energy_hours) {
            this.energy_hours = energy_hours;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    public static class UrlEntity {
        private String pic_1;

        public String getPic_1() {
            return pic_1;
        }

        public void setPic_1(String pic_1) {
            this.pic_1 = pic_1;
        }
    }
}
