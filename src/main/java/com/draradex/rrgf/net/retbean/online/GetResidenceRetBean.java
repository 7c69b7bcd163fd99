/*
 * Holds two lists from a residence response, arealist and favorlist. Their entity types have the
 * same three fields, a long area_id, a name and a city code, yet are distinct classes. The bean
 * only stores and returns the lists, and it does not merge them or remove duplicates between them.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class GetResidenceRetBean extends BaseResponseBean {
    /**
     * Stored as the very list passed in, so later changes to that list show through the getter;
     * null until set.
     */
    private List<ArealistEntity> arealist;
    private List<FavorlistEntity> favorlist;

    public List<ArealistEntity> getArealist() {
        return arealist;
    }

    public void setArealist(List<ArealistEntity> arealist) {
        this.arealist = arealist;
    }

    public List<FavorlistEntity> getFavorlist() {
        return favorlist;
    }

    public void setFavorlist(List<FavorlistEntity> favorlist) {
        this.favorlist = favorlist;
    }

    /**
     * ArealistEntity and FavorlistEntity have identical fields but no common type, so code
     * handling both must treat them separately or convert between them.
     */
    public static class ArealistEntity {
        /**
         * A long, so ids past 2,147,483,647 still fit.
         */
        private long area_id;
        private String name;
        private String city_code;

        public long getArea_id() {
            return area_id;
        }

        public void setArea_id(long area_id) {
            this.area_id = area_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }
    }

    public static class FavorlistEntity {
        /**
         * Same long range as ArealistEntity.area_id, so ids from either list can be compared
         * directly.
         */
        private long area_id;
        private String name;
        private String city_code;

        public long getArea_id() {
            return area_id;
        }

        public void setArea_id(long area_id) {
            this.area_id = area_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }
    }
}
