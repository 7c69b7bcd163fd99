/*
 * Holds a station summary response: three top-level values, each kept as a String, and a list of
 * per-station entries. Each entry carries an id, a type code, a name, several figures also kept as
 * strings, a path, an owner photo and a nested UrlEntity with one picture field, pic_1. Nothing is
 * parsed or computed here, so any numeric use of the strings needs parsing by the caller, which
 * must handle null or non-numeric text.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class GetMyStationRetBean extends BaseResponseBean {
    private String total_energy;
    private String today_income;
    private String today_energy;
    /**
     * null until setList runs; getList returns this same list, not a copy.
     */
    private List<ListEntity> list;

    public String getTotal_energy() {
        return total_energy;
    }

    public void setTotal_energy(String total_energy) {
        this.total_energy = total_energy;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public String getToday_energy() {
        return today_energy;
    }

    public void setToday_energy(String today_energy) {
        this.today_energy = today_energy;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        private long id;
        private int type;
        private String name;
        /**
         * capcity, distance and the energy fields are strings, so a value such as "12.5" must be
         * parsed, e.g. with Double.parseDouble, before any arithmetic; a null or non-numeric value
         * would make that throw.
         */
        private String capcity;
        private String total_energy;
        private String avrg_energy;
        private String distance;
        private String path;
        private String owner_photo;
        /**
         * May be null when no UrlEntity was set, so reading getUrl().getPic_1() needs a null check
         * first.
         */
        private UrlEntity url;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public String getCapcity() {
            return capcity;
        }

        public void setCapcity(String capcity) {
            this.capcity = capcity;
        }

        public String getTotal_energy() {
            return total_energy;
        }

        public void setTotal_energy(String total_energy) {
            this.total_energy = total_energy;
        }

        public String getAvrg_energy() {
            return avrg_energy;
        }

        public void setAvrg_energy(String avrg_energy) {
            this.avrg_energy = avrg_energy;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getOwner_photo() {
            return owner_photo;
        }

        public void setOwner_photo(String owner_photo) {
            this.owner_photo = owner_photo;
        }

        public UrlEntity getUrl() {
            return url;
        }

        public void setUrl(UrlEntity url) {
            this.url = url;
        }
    }

    /**
     * Holds only pic_1; it is a separate static class, so it can be created without a ListEntity.
     */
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
