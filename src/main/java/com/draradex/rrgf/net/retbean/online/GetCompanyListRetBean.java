package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class GetCompanyListRetBean extends BaseResponseBean {
    /**
     * Held once at the response level, next to the list, rather than inside each entry.
     */
    private String baisc_path;
    private List<ListEntity> list;

    public String getBaisc_path() {
        return baisc_path;
    }

    public void setBaisc_path(String baisc_path) {
        this.baisc_path = baisc_path;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One entry. The three logo strings are stored separately and none is derived from another.
     * The id reads 0 when unset.
     */
    public static class ListEntity {
        private int id;
        private String name;
        private String logo1;
        private String logo2;
        private String logo3;
        /**
         * A primitive boolean, so a value that was never set reads false, the same as an explicit
         * false.
         */
        private boolean bindedtoPlant;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo1() {
            return logo1;
        }

        public void setLogo1(String logo1) {
            this.logo1 = logo1;
        }

        public String getLogo2() {
            return logo2;
        }

        public void setLogo2(String logo2) {
            this.logo2 = logo2;
        }

        public String getLogo3() {
            return logo3;
        }

        public void setLogo3(String logo3) {
            this.logo3 = logo3;
        }

        public boolean isBindedtoPlant() {
            return bindedtoPlant;
        }

        public void setBindedtoPlant(boolean bindedtoPlant) {
            this.bindedtoPlant = bindedtoPlant;
        }
    }
}
