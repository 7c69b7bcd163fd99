/*
 * A response bean that adds a list of summary entries to the base response fields. Each entry
 * holds a long id, a name and an address, a capacity, two int codes and an annual yield. The type
 * and installation names also appear on GetIntentionDetailRetBean, but the classes are separate
 * and nothing links them here.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class GetIntentionListRetBean extends BaseResponseBean {
    /**
     * Null until setList is called, so a loop over it needs a null check first.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        /**
         * A long, unlike the int ids in the other beans of this package, so storing it in an int
         * can overflow. For example, 3000000000 does not fit in an int.
         */
        private long intentionid;
        private String name;
        private String addr;
        /**
         * capacity and annualYield are floats that read 0 when unset, so a missing value looks the
         * same as a real zero.
         */
        private float capacity;
        /**
         * Primitive int codes that read 0 when unset. Nothing in this class checks their range.
         */
        private int type;
        private int installation;
        private float annualYield;

        public long getIntentionid() {
            return intentionid;
        }

        public void setIntentionid(long intentionid) {
            this.intentionid = intentionid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public float getCapacity() {
            return capacity;
        }

        public void setCapacity(float capacity) {
            this.capacity = capacity;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getInstallation() {
            return installation;
        }

        public void setInstallation(int installation) {
            this.installation = installation;
        }

        public float getAnnualYield() {
            return annualYield;
        }

        public void setAnnualYield(float annualYield) {
            this.annualYield = annualYield;
        }
    }
}
