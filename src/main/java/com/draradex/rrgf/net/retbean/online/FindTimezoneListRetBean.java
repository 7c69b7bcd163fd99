/*
 * A response bean that adds a list of area entries to the base response fields. Each entry is an
 * int id with a local and an English description. There is no logic: every getter returns exactly
 * what its setter last stored.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class FindTimezoneListRetBean extends BaseResponseBean {
    /**
     * Stays null until setArealist is called, so iterating it without a null check throws
     * NullPointerException. An empty list is a separate state from null.
     */
    private List<ArealistEntity> arealist;

    public List<ArealistEntity> getArealist() {
        return arealist;
    }

    public void setArealist(List<ArealistEntity> arealist) {
        this.arealist = arealist;
    }

    /**
     * One entry of the list. The two descriptions are independent strings and neither falls back
     * to the other. The id reads 0 when never set.
     */
    public static class ArealistEntity {
        private int id;
        private String description;
        private String descriptionEn;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescriptionEn() {
            return descriptionEn;
        }

        public void setDescriptionEn(String descriptionEn) {
            this.descriptionEn = descriptionEn;
        }
    }
}
